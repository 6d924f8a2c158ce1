/*
 * Collects the app's analytics in one place. Each push method turns an event object or a few
 * strings into a key-value map and pushes it to the Tag Manager data layer under an event name
 * read from string resources. The acquisition and disposition paths first record the same event
 * through MobileAppTracker. The constructor starts loading the Tag Manager container
 * asynchronously and stores the holder through setContainerHolder; pushes never wait for that
 * load, and only pushScreenView reads the holder, for logging. Ecommerce pushes are followed by a
 * null push under the ecommerce key so one event's cart or purchase values do not carry into the
 * next.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.ecommerce.AcquisitionEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.AddToCartEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.CheckoutStepEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.DispositionEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.RemoveFromCartEvent;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.mobileapptracker.MobileAppTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnalyticsFacade {

    /**
     * Used to resolve every event name, macro key and label from string resources, so each push
     * needs it.
     */
    private Context context;
    private TagManager tagManager;
    private MobileAppTracker appTracker;
    /**
     * Null until the load callback runs, and set even when loading fails, so a non-null holder
     * does not by itself mean a usable container.
     */
    private ContainerHolder containerHolder;

    public AnalyticsFacade(Context context, TagManager tagManager, MobileAppTracker appTracker) {
        this.context = context;
        this.tagManager = tagManager;
        this.appTracker = appTracker;

        // Loads the container whose id comes from resources, with the bundled raw container as the
        // fallback; the PreferNonDefault variant favours a saved or network copy over that bundled
        // default.
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(
                context.getString(R.string.tag_manager_container_id), R.raw.gtm_default_container);

        // The callback runs once the result is ready or the 2-second wait passed below runs out,
        // whichever happens first.
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                setContainerHolder(containerHolder);
                containerHolder.getContainer();
                // On a failed status only the log line runs and no listener is registered, but the
                // holder was already stored just above.
                if (!containerHolder.getStatus().isSuccess()) {
                    Log.d("Error: ", context.getString(R.string.tag_manager_loading_error));
                    return;
                }
                setContainerHolder(containerHolder);
                ContainerLoadedCallback callback = new ContainerLoadedCallback();
                // The listener is told when a newer container version becomes available; its only
                // action is reading the container.
                containerHolder.setContainerAvailableListener(callback);

            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Strips the brackets that Arrays.toString adds, so {"a", "b"} gives "[a, b]" and then "a, b",
     * while an empty array gives "[]", then "", then "N/A". A bracket inside an element is removed
     * as well.
     */
    public static String joinArray(String[] arr) {
        String str = Arrays.toString(arr).replaceAll("\\[", "").replaceAll("\\]", "");
        if (str.equals("")) {
            str = "N/A";
        }
        return str;
    }

    private void measureAcquisition(AcquisitionEvent event) {
        appTracker.measureEvent(event.buildMATEvent());
    }

    private void measureDisposition(DispositionEvent event) {
        appTracker.measureEvent(event.buildMATEvent());
    }

    /**
     * Uses push rather than pushEvent, so the package name is stored under the environment key as
     * a value later events can read, without firing an event of its own.
     */
    public void pushMacroEnvironment() {
        tagManager.getDataLayer().push(context.getString(R.string.tag_manager_macro_environment), context.getPackageName());
    }

    public void pushAppIndexing(AppIndexingEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_app_indexing), event.toMap(context));
    }

    public void pushAppInvite(AppInviteEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_app_invite), event.toSendMap(context));
    }

    public void pushBalanceVerification(BalanceVerificationEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_verification_key), event.toMap(context));
    }

    public void pushBillingAdded(BillingAddedEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_billing_added_key), event.toMap(context));
    }

    public void pushException(NetworkException exception) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_exception_key), exception.toMap(context));
    }

    public void pushRequestTime(RequestTracker tracker) {
        // Unlike the other pushes, the event name is a literal string rather than a resource, and
        // the map comes straight from the tracker.
        tagManager.getDataLayer().pushEvent("REQUEST_TIME", tracker.toMap());
    }

    public void pushSearch(SearchEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_search_key), event.toMap(context));
    }

    /**
     * The tracker records the event first, then one batch event is pushed, then one event per item
     * map under the code key. For example, three items give four data-layer events, and an empty
     * item list gives only the batch event.
     */
    public void pushAcquisition(AcquisitionEvent event) {
        measureAcquisition(event);
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_batch_acquisition_key), event.buildDataLayer(context));
        List<Map<String, Object>> codeList = event.buildItemDataLayers(context);
        for (Map<String, Object> map : codeList) {
            tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_code_acquisition_key), map);
        }
    }

    public void pushAddToCart(AddToCartEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_add_to_cart_key), event.buildDataLayer(context));
        tagManager.getDataLayer().push(context.getString(R.string.tag_manager_ecommerce_key), null);
    }

    public void pushCheckoutStep(CheckoutStepEvent event) {
            tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_checkout_key), event.buildDataLayer(context));
        Log.d("Test", tagManager.getDataLayer().toString());
            tagManager.getDataLayer().push(context.getString(R.string.tag_manager_ecommerce_key), null);

    }

    /**
     * Pushes the purchase and the checkout step from the same event, clearing the ecommerce value
     * after each one so the checkout push does not merge with the purchase values pushed just
     * before it.
     */
    public void pushDisposition(DispositionEvent event) {
        measureDisposition(event);
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_purchase_key), event.buildPurchaseDataLayer(context));
        tagManager.getDataLayer().push(context.getString(R.string.tag_manager_ecommerce_key), null);
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_checkout_key), event.buildCheckoutDataLayer(context));
        tagManager.getDataLayer().push(context.getString(R.string.tag_manager_ecommerce_key), null);
    }

    public void pushRemoveFromCart(RemoveFromCartEvent event) {

        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_remove_from_cart_key), event.buildDataLayer(context));
        Log.d("Test", tagManager.getDataLayer().toString());
        tagManager.getDataLayer().push(context.getString(R.string.tag_manager_ecommerce_key), null);

    }

    public void setContainerHolder(ContainerHolder containerHolder) {
        this.containerHolder = containerHolder;
    }

    /**
     * Pushes a one-entry map holding the screen name under the view event. The container's
     * environment, whether it came from the network rather than the default, and its refresh time
     * are logged only after the load callback has stored a holder that has a container.
     */
    public void pushScreenView(String screen) {
        Map<String, Object> dataLayer = new HashMap<>();
        dataLayer.put(context.getString(R.string.tag_manager_macro_screen), screen);
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_view_key), dataLayer);
        if(containerHolder != null && containerHolder.getContainer() != null) {

            Log.d("Environment is: ",  containerHolder.getContainer().getString("environment"));
            Log.d("container network: ", String.valueOf(!containerHolder.getContainer().isDefault()));
            Log.d("came in at: ", DateFormat.format("dd/MM/yyyy hh:mm:ss", containerHolder.getContainer().getLastRefreshTime()).toString());
        }
    }

    /**
     * DataLayer.mapOf takes alternating keys and values, so the eight arguments form four pairs:
     * category, action and label come from fixed resources, and the value is always 0.
     */
    public void pushRegistration() {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_event_key),
                DataLayer.mapOf(context.getString(R.string.tag_manager_macro_category),
                        context.getString(R.string.tag_manager_registration_category),
                        context.getString(R.string.tag_manager_macro_action),
                        context.getString(R.string.tag_manager_create_action),
                        context.getString(R.string.tag_manager_macro_label),
                        context.getString(R.string.tag_manager_account_label),
                        context.getString(R.string.tag_manager_macro_value), 0));
        Log.d("Test", tagManager.getDataLayer().toString());
    }

    public void pushAppInviteReception(AppInviteEvent event) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_app_invite_reception),
                event.toReceiveMap(context));
    }

    /**
     * Shares its event name with pushBalanceVerification and pushEmailVerification. The three
     * differ only in the label, here the phone label, and in what goes under the context key, here
     * the given field.
     */
    public void pushVerification(String field) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_verification_key),
                DataLayer.mapOf(context.getString(R.string.tag_manager_macro_category),
                        context.getString(R.string.tag_manager_verification_category),
                        context.getString(R.string.tag_manager_macro_action),
                        context.getString(R.string.tag_manager_verify_action),
                        context.getString(R.string.tag_manager_macro_label),
                        context.getString(R.string.tag_manager_phone_label),
                        context.getString(R.string.tag_manager_context_key), field));
        Log.d("Test", tagManager.getDataLayer().toString());
    }


    public void pushEmailVerification(String email) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_verification_key),
                DataLayer.mapOf(context.getString(R.string.tag_manager_macro_category),
                        context.getString(R.string.tag_manager_verification_category),
                        context.getString(R.string.tag_manager_macro_action),
                        context.getString(R.string.tag_manager_verify_action),
                        context.getString(R.string.tag_manager_macro_label),
                        context.getString(R.string.tag_manager_email_label),
                        context.getString(R.string.tag_manager_context_key), email));    }

    /**
     * Uses the same event name and message key as pushException, so a plain message and a
     * NetworkException description reach the data layer in the same shape.
     */
    public void pushErrorMessage(String errorMessage) {
        tagManager.getDataLayer().pushEvent(context.getString(R.string.tag_manager_exception_key),
                DataLayer.mapOf(context.getString(R.string.tag_manager_macro_exception_message),
                        errorMessage));
    }

    /**
     * Static, so it keeps no reference to the facade.
     */
    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            containerHolder.getContainer();
        }
    }

}
