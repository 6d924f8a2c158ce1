/*
 * Drives the checkout screen for the shopping cart: it lists the cart items, shows a payment row
 * and a totals section, and turns an order into a create step followed by a confirm step. Each
 * network call is registered under "Buying Cart" with an action name, and its result comes back as
 * a local broadcast that the receiver routes by action to one handler. The totals section is shown
 * only when billing data exists and both the email and the phone are verified; otherwise it asks
 * the user to add a card or verify, and re-fetches the consumer so it can rebuild later.
 * onCreateView builds the layout, onStart registers the receiver and fetches billing, and onStop
 * detaches the receiver and the cart observer. All view work goes through rootView, so every
 * helper needs onCreateView to have run.
 */
package com.altarix.android.saveya.fragments;

import javax.inject.Inject;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.activities.CartActivity;
import com.altarix.android.saveya.activities.HomeActivity;
import com.altarix.android.saveya.activities.InventoryMerchantSelectActivity;
import com.altarix.android.saveya.activities.PhoneVerificationActivity;
import com.altarix.android.saveya.activities.UserBillingDataActivity;
import com.altarix.android.saveya.activities.WalletListActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.adapters.PaymentMethodsAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.inventory.CartItemsAdapter;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.PurchaseManager;
import com.altarix.android.saveya.utils.networking.UrlGenerator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserData;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.altarix.android.saveya.views.custom.LinearListView;
import com.google.gson.Gson;

import org.apache.commons.lang3.text.WordUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * onClick serves the checkout and add-card buttons wired in showTotalsSection and initCartList,
 * while onButtonClick gets the answer from the confirm dialog opened in onCreateOrderResponse.
 */
public class CartBuyingFragment extends InjectionAwareFragment implements View.OnClickListener,
        ModalHelper.ButtonClickListener {

    /**
     * These fields are package-visible rather than private so the injector in the same package can
     * assign them directly.
     */
    @Inject
    MemoryOperator memoryOperator;
    @Inject
    ShoppingCart cart;
    @Inject
    PurchaseManager purchaseManager;
    @Inject
    AccountManager accountManager;
    @Inject
    Gson gson;

    /**
     * Set in onCreateView; every section helper searches and edits views under it.
     */
    private ViewGroup rootView;
    /**
     * Holds the confirmation URL from the create-order response, not an id; it is passed to
     * confirmOrder and cleared when the dialog is declined.
     */
    private String orderId;
    /**
     * Null until observeCart first runs, so onStop and observeCart may pass null to
     * deleteObserver.
     */
    private ShoppingCartTotalsObserver totalsObserver;

    /**
     * Receiver for Volley callbacks
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((BaseActivity) getActivity()).dismissProgress();
            // Progress is dismissed for every action before dispatch, and an action that has no
            // case here is ignored. The action strings match the second argument given to
            // registerRequest.
            switch (intent.getAction()) {
                case "CreateOrder":
                    onCreateOrderResponse(intent);
                    break;
                case "ConfirmOrder":
                    onConfirmOrderResponse(intent);
                    break;
                case "VerifyEmail":
                    onVerifyEmailResponse(intent);
                    break;
                case "GetBilling":
                    onBillingResponse(intent);
                    break;
                case "GetConsumer":
                    onConsumerResponse(intent);
                    break;
            }
        }
    };

    /**
     * Matches the card type exactly and case-sensitively against brand names. A null or
     * unrecognised value falls back to the wallet icon.
     */
    private int getCardIconRes(UserData billingData) {
        if (billingData.getCardType() != null) {
            switch (billingData.getCardType()) {
                case "discover":
                    return R.drawable.ic_discover;
                case "visa":
                    return R.drawable.ic_visa;
                case "mastercard":
                    return R.drawable.ic_mastercard;
                case "amex":
                    return R.drawable.ic_amex;
            }
        }
        return R.drawable.ic_wallet_icon;
    }

    /**
     * Takes no arguments; all state comes from the injected fields and the broadcasts.
     */
    public static CartBuyingFragment newInstance() {
        return new CartBuyingFragment();
    }

    /**
     * Once both flags are verified the payment state is rebuilt; a rebuild with one still unverified
     * would fetch the consumer again and loop. The old total_container is removed first because
     * showTotalsSection inflates the totals layout into cards_container again.
     */
    private void onConsumerResponse(Intent intent) {
        // On error only a generic message is shown, and the section stays as it was before the
        // fetch.
        Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (throwable != null) {
            ModalHelper.newInstance().showMessage(getActivity(), getString(R.string.error_generic));
        } else {
            if (memoryOperator.getBoolean("isConsumerEmailVerified")
                    && memoryOperator.getBoolean("loginIsConsumerPhoneVerified")) {
                ((ViewGroup) rootView.findViewById(R.id.cards_container))
                        .removeView(rootView.findViewById(R.id.total_container));
                // updatePaymentState checks the billing flag again before rebuilding; updateTotals
                // then fills in the number views of the new totals layout.
                updatePaymentState();
                updateTotals();
            }
        }
    }

    /**
     * Displays a modal dialog with an error message
     *
     * @param volleyError The error response received
     */
    private void showConfirmationError(VolleyError volleyError) {
        String message = purchaseManager.getErrorMessage(volleyError);
        // getErrorMessage can return null, and in that case the generic confirmation-failure text
        // is used.
        if (message == null) {
            message = getActivity().getString(R.string.error_confirmation_fail);
        }
        ModalHelper.newInstance().showMessage(getActivity(), message);
    }

    /**
     * The totals layout is attached to cards_container before the checks because the email and
     * phone sections inflate into totals_section inside it. Email is checked before phone. For
     * example, email verified and phone not gives a consumer fetch plus the phone section. Only
     * when both are verified are the checkout buttons wired and the cart observed.
     */
    private void showTotalsSection(boolean emailVerified, boolean phoneVerified) {
        LayoutInflater.from(getActivity()).inflate(R.layout
                        .component_buying_totals,
                (ViewGroup) rootView.findViewById(R.id.cards_container), true);
        if (!emailVerified) {
            // Registering with action "GetConsumer" makes the reply arrive at onConsumerResponse,
            // which rebuilds the section once both flags are true.
            String requestId = accountManager.registerRequest("Buying Cart", "GetConsumer");
            accountManager.fetchConsumer(requestId);
            showEmailRequiredSection();
        } else if (!phoneVerified) {
            String requestId = accountManager.registerRequest("Buying Cart", "GetConsumer");
            accountManager.fetchConsumer(requestId);
            showPhoneRequiredSection();
        } else {
            rootView.findViewById(R.id.txt_checkout).setOnClickListener(this);
            rootView.findViewById(R.id.btn_submit_order).setOnClickListener(this);
            observeCart();
        }
    }

    private String getPaymentDescription(UserData userBillingData) {
        // When either field is null the fixed text is shown. Otherwise, for example, card type
        // "visa" and account number "1234" give "Visa 1234", since WordUtils.capitalize
        // upper-cases the first letter of each word.
        if (userBillingData.getAccountNumber() == null || userBillingData.getCardType() == null) {
            return "Currently unavailable";
        } else {
            return WordUtils.capitalize(userBillingData.getCardType())
                    + " " + userBillingData.getAccountNumber();
        }
    }

    private void registerReceivers() {
        // The filter matches six actions, because the constructor argument "Buying Cart" is one of
        // them; only the five added below have cases in the receiver.
        IntentFilter filter = new IntentFilter("Buying Cart");
        filter.addAction("CreateOrder");
        filter.addAction("ConfirmOrder");
        filter.addAction("VerifyEmail");
        filter.addAction("GetBilling");
        filter.addAction("GetConsumer");
        // It is registered here from onStart and removed in onStop, so replies that arrive while
        // the fragment is stopped do not reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    private void onBillingResponse(Intent intent) {
        // On error nothing changes and the payment list keeps its earlier content.
        Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (throwable == null) {
            UserData userBillingData = gson.fromJson(intent
                    .getStringExtra("JS"), UserData.class);
            // The list is looked up through the activity and can be null, because
            // showBillingRequiredSection removes it from rootView when no billing data exists.
            LinearListView list = (LinearListView) getActivity().findViewById(R.id.list_payment_options);
            ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
            // The list always has exactly one entry, built from the fetched billing data with id
            // "-1".
            paymentMethods.add(new PaymentMethod("-1",
                    getPaymentDescription(userBillingData),
                    getCardIconRes(userBillingData)));
            PaymentMethodsAdapter paymentOptionsAdapter = new PaymentMethodsAdapter(getActivity(),
                    R.layout.empty, paymentMethods);
            if (list != null) {
                list.setAdapter(paymentOptionsAdapter);
                // With the single entry the count is 1, so the first row is selected.
                if (paymentOptionsAdapter.getCount() > 0) {
                    paymentOptionsAdapter.selectItem(0);
                }
            }
        }
    }

    /**
     * Determines whether an error was due to redeemed offers or order limit
     *
     * @param volleyError The error response
     */
    private void showPurchaseError(VolleyError volleyError) {
        String message = purchaseManager.getErrorMessage(volleyError);
        // The checks run in order: no connection first, then the server message text. matches must
        // cover the whole string, so the pattern is true when the phrase appears anywhere on a
        // single-line message; for example "Error: Order limit exceeded for user" picks the
        // order-limit text.
        if (volleyError instanceof NoConnectionError) {
            ModalHelper.newInstance().showMessage(
                    getActivity(), getActivity().getString(R.string.no_connection));
        } else if (message != null && message.matches("^(?=.*Order limit exceeded).*$")) {
            ModalHelper.newInstance().showMessage(getActivity(), getActivity().getString(R.string.error_order_limit_exceeded));
        } else if (message != null && message.matches("^(?=.*Purchase limit exceeded).*$")) {
            ModalHelper.newInstance().showMessage(getActivity(), getActivity().getString(R.string.error_purchase_limit_exceeded));
        } else {
            // Any other failure is reported as out of codes, and the stock-level caches of every
            // merchant in the cart are invalidated so that the next stock fetch is not served from
            // cache.
            ModalHelper.newInstance().showMessage(getActivity(),
                    getActivity().getString(R.string.error_no_codes));
            Map<String,SaveyaMerchant> merchantListItems = cart
                    .getMerchants();
            Set<String> merchants = merchantListItems.keySet();
            // A set is used so that merchants sharing a stock URL invalidate it once.
            Set<String> stockLevelsUrls = new HashSet<>();
            for (String merchant : merchants) {
                stockLevelsUrls.add(merchantListItems.get(merchant).getStockLevelsUrl());
            }
            purchaseManager.invalidateCaches(stockLevelsUrls.
                    toArray(new String[stockLevelsUrls.size()]));
        }
    }

    /**
     * Send a request to get data on the signed in user.
     */
    private void requestBillingData() {
        // The reply comes back as "GetBilling" and is handled by onBillingResponse; onStart calls
        // this every time it runs.
        String requestId = accountManager.registerRequest("Buying Cart", "GetBilling");
        accountManager.fetchUserData(requestId);
    }

    /**
     * Handle callback from a Volley confirmation request.
     *
     * @param intent Contains the result of the confirmation request
     */
    private void onConfirmOrderResponse(Intent intent) {
        Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (throwable != null) {
            // An error here is reported through showConfirmationError, which prefers the server's
            // message.
            showConfirmationError((VolleyError) throwable);
        } else {
            ModalHelper.newInstance().showMessageWithCancel(getActivity(),
                    "Your order has successfully completed. Your card(s) should show up " +
                            "momentarily in your Wallet once processing has completed.",
                    new DialogInterface.OnCancelListener() {
                        // WalletListActivity opens only from this cancel listener, when the
                        // success dialog is cancelled.
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            startActivity(new Intent(getActivity(), WalletListActivity.class));
                        }
                    });
        }
    }

    private void initCartList() {
        // The adapter is built over the cart's item list; both add buttons route through onClick
        // to openInventorySearch.
        CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(
                getActivity(), R.layout.list_item_cart_offer, cart.getItems());
        ((LinearListView) rootView.findViewById(R.id.list_cards)).setAdapter(cartItemsAdapter);
        rootView.findViewById(R.id.btn_add_card).setOnClickListener(this);
        rootView.findViewById(R.id.add_card).setOnClickListener(this); // The alternative button
    }

    /**
     * Handle callback from a Volley ordering request.
     *
     * @param intent Contains a SaveyaOrder object with the confirmation link for the order
     */
    private void onCreateOrderResponse(Intent intent) {
        // The confirmation link is kept as orderId for confirmOrder. The dialog reports back
        // through onButtonClick.
        Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (throwable != null) {
            // Create-order errors go through showPurchaseError, which tells apart connection,
            // limit and stock failures.
            showPurchaseError((VolleyError) throwable);
        } else {
            SaveyaOrder newSaveyaOrder = gson.fromJson(intent
                    .getStringExtra("JS"), SaveyaOrder.class);
            orderId = newSaveyaOrder.getConfirmationUrl();
            // Passing this as the listener makes the Cancel and Confirm choices arrive at
            // onButtonClick.
            ModalHelper.newInstance().showTitledAlert(getActivity(), this,
                    getActivity().getString(R.string.order_confirm_title), getConfirmMessage(),
                    getActivity().getString(R.string.cancel), getActivity().getString(R.string.
                            confirm));
        }
    }

    private void updatePaymentState() {
        // The verification flags are read here but used only when billing data exists. For
        // example, billing present and email unverified gives the totals section with the email
        // prompt; no billing gives the billing prompt and no totals section at all.
        boolean emailVerified = memoryOperator.getBoolean("isConsumerEmailVerified");
        boolean mobileVerified = memoryOperator.getBoolean("loginIsConsumerPhoneVerified");
        if (!memoryOperator.getBoolean("billingDataExists")) {
            showBillingRequiredSection();
        } else {
            showTotalsSection(emailVerified, mobileVerified);
        }
    }

    /**
     * Handles the response from Volley when verifying a user's email address.
     *
     * @param intent Contains a success message if there was no Volley error.
     */
    private void onVerifyEmailResponse(Intent intent) {
        Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (throwable != null) {
            ModalHelper.newInstance().showMessage(getActivity(), getString(R.string.error_generic));
        } else {
            // On success the user is sent to HomeActivity with the confirmation text in the "MTD"
            // extra.
            Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
            homeIntent.putExtra("MTD", getString(R.string.email_confirmation_success));
            getActivity().startActivity(homeIntent);
        }
    }

    /**
     * The observer is kept in a field so onStop can detach it; a rebuilt section replaces the
     * one before.
     */
    private void observeCart() {
        cart.deleteObserver(totalsObserver);
        totalsObserver = new ShoppingCartTotalsObserver();
        cart.addObserver(totalsObserver);
    }

    private void showEmailRequiredSection() {
        // The header is greyed first; the prompt goes into totals_section, which exists only after
        // showTotalsSection has inflated the totals layout.
        applyTotalsHeaderStyle();
        LayoutInflater.from(getActivity()).inflate(R.layout.component_email_required,
                (ViewGroup) rootView.findViewById(R.id.totals_section), true);
        rootView.findViewById(R.id.btn_verify_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestEmailVerification();
            }
        });
    }

    private void showPhoneRequiredSection() {
        applyTotalsHeaderStyle();
        // Same layout order as the email prompt; the button opens PhoneVerificationActivity, and
        // this fragment waits for no reply from it.
        LayoutInflater.from(getActivity()).inflate(R.layout.component_phone_required,
                (ViewGroup) rootView.findViewById(R.id.totals_section), true);
        rootView.findViewById(R.id.btn_verify_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PhoneVerificationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showBillingRequiredSection() {
        // Removing the list is what makes onBillingResponse find no list and skip filling it.
        rootView.removeView(rootView.findViewById(R.id.list_payment_options));
        rootView.findViewById(R.id.payments_header).setBackgroundColor(
                getActivity().getResources().getColor(R.color.dark_grey));
        ((TextView) rootView.findViewById(R.id.txt_payment_list_desc)).setTextColor(
                getActivity().getResources().getColor(R.color.grey));
        LayoutInflater.from(getActivity()).inflate(R.layout.component_billing_required,
                (ViewGroup) rootView.findViewById(R.id.payments_section), true);
        ((TextView) rootView.findViewById(R.id.txt_add_billing)).setText("" +
                "You must add a credit card for your payment method");
        rootView.findViewById(R.id.btn_add_credit_card).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), UserBillingDataActivity.class);
                        intent.putExtra("LM", 4);
                        getActivity().startActivity(intent);
                    }
                }
        );
    }

    /**
     * Shared by the email and phone prompts to grey out the totals header while checkout is
     * blocked.
     */
    private void applyTotalsHeaderStyle() {
        rootView.findViewById(R.id.totals_header).setBackgroundColor(
                getActivity().getResources().getColor(R.color.dark_grey));
        ((TextView) rootView.findViewById(R.id.txt_checkout)).setTextColor(
                getActivity().getResources().getColor(R.color.grey));
        ((TextView) rootView.findViewById(R.id.totals_desc)).setTextColor(
                getActivity().getResources().getColor(R.color.grey));
    }

    private void requestEmailVerification() {
        ((BaseActivity) getActivity()).showProgress(getString(R.string.email_request));
        String requestId = accountManager.registerRequest("Buying Cart", "VerifyEmail");
        accountManager.verifyEmail(requestId);
    }

    /**
     * Fills the three totals from the cart through format strings; it is called after a consumer
     * rebuild and by the cart observer whenever the item count is not zero.
     */
    private void updateTotals() {
        ((TextView) rootView.findViewById(R.id.value_total)).setText(
                String.format(getString(R.string.value_total), cart.getSubtotal()));
        ((TextView) rootView.findViewById(R.id.price_total)).setText(
                String.format(getString(R.string.price_total), cart.getDiscountTotal()));
        ((TextView) rootView.findViewById(R.id.savings_total)).setText(
                String.format(getString(R.string.savings_total), cart.getSavings()));
    }

    private void submitOrder() {
        ((CartActivity) getActivity()).showProgress("Creating your order");
        String requestId = purchaseManager.registerRequest("Buying Cart", "CreateOrder");
        // The cart items are copied into an array sized to the current item count.
        purchaseManager.createOrder(requestId,cart.getItems().
                toArray(new DispositionCartItem[cart.getItems().size()]));
    }

    /**
     * cardUrls alternates a stock levels URL and a codes URL for each merchant, in map iteration
     * order. Two merchants give [stock1, codes1, stock2, codes2]. Relies on orderId set by
     * onCreateOrderResponse.
     */
    private void confirmOrder() {
        // Populate info for each merchant in cart
        Map<String, SaveyaMerchant> merchants = cart.getMerchants();
        ArrayList cardUrls = new ArrayList();
        for (String merchantId : merchants.keySet()) {
            SaveyaMerchant merchant = merchants.get(merchantId);
            cardUrls.add(merchant.getStockLevelsUrl());
            // The codes URL is built from the stored "userId" and the merchant id, giving the
            // second URL of each pair.
            cardUrls.add(UrlGenerator.consumerCodesUrlForMerchant(
                    memoryOperator.getString("userId"), merchant.getId()));
        }
        ((BaseActivity) getActivity()).showProgress(getActivity()
                .getString(R.string.title_confirm_order));
        String requestId = purchaseManager.registerRequest("Buying Cart", "ConfirmOrder");
        purchaseManager.confirmOrder(requestId, orderId,
                (String[])cardUrls.toArray(new String[cardUrls.size()]));
    }

    /**
     * Composes a line in a confirmation pop up modal
     *
     * @return An order confirmation as a single string
     */
    private String getConfirmMessage() {
        // The item count picks the plural form and is also passed, as a string, between the
        // savings and the discount total among the format arguments; for example one item selects
        // the singular form.
        return getResources().getQuantityString(R.plurals.plural_disposition, cart.getItems().
                        size(), cart.getSavings(),
                String.valueOf(cart.getItems().size()), cart.getDiscountTotal());
    }

    /**
     * Opens offer search activity
     */
    private void openInventorySearch() {
        Intent intent = new Intent(getActivity(), InventoryMerchantSelectActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        // An empty query with ACTION_SEARCH opens the merchant selection with no search term.
        intent.putExtra(SearchManager.QUERY, "");
        startActivity(intent);
    }

    @Override
    public void onButtonClick(int which) {
        // Positive confirms using the stored orderId and negative clears it; any other button
        // value leaves orderId as it was and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                confirmOrder();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                orderId = null;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each pair of ids shares one action, and unknown ids are ignored.
        switch (view.getId()) {
            case R.id.btn_submit_order:
            case R.id.txt_checkout:
                submitOrder();
                break;
            case R.id.btn_add_card:
            case R.id.add_card:
                openInventorySearch();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view for its container to attach.
        // updatePaymentState runs before initCartList, and both need rootView to be set.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_cart_buying_items,
                container, false);
        updatePaymentState();
        initCartList();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start registers the receiver again and re-fetches billing, so the payment row is
        // rebuilt from fresh data every time the screen starts.
        registerReceivers();
        requestBillingData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the observer stops cart changes from updating views while the fragment is
        // stopped.
        cart.deleteObserver(totalsObserver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Treats the update argument as the cart's item count: zero asks the host activity to refresh
     * its pages, and any other count refreshes the totals.
     */
    private class ShoppingCartTotalsObserver implements Observer {
        @Override
        public void update(Observable cart, Object items) {
            if ((int) items == 0) {
                // getActivity is null once the fragment is detached, so the refresh is skipped in
                // that case.
                if ((CartActivity) getActivity() != null) {
                    ((CartActivity) getActivity()).refreshPages();
                }
            } else {
                updateTotals();
            }
        }
    }
}
