/*
 * Places and confirms purchase orders for the signed-in user. createOrder posts the cart items,
 * stores the returned order in the shared ShoppingCart and starts a device fraud profile keyed to
 * its order ID. confirmOrder then posts a confirmation carrying the fraud beacon's session ID and,
 * on success, empties the cart. Both send user-auth requests through the OAuth queue decorator,
 * tagged with the action registered under the caller's token. Both report their outcome by
 * broadcast under that same token.
 */
package com.altarix.android.saveya.utils.networking;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.NetworkException;
import com.altarix.android.saveya.utils.analytics.ecommerce.CheckoutStepEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.DispositionEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConfirmedOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.serializable.ConfirmationData;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.google.gson.Gson;

public class PurchaseManager extends NetworkService {
    /**
     * Looks up endpoint URLs by name, such as userOrder and the two consumer order list endpoints.
     */
    private MemoryOperator endpoints;
    /**
     * Shared cart that holds the order between createOrder and confirmOrder; it is reset on a
     * successful confirmation or a failed creation.
     */
    private ShoppingCart shoppingCart;
    private RiskifiedBeaconContainer beaconContainer;
    private TrustDefenderMobile trustDefender;

    public PurchaseManager(Context context,
                           OAuthRequestQueueDecorator requestQueue,
                           MemoryOperator endpoints,
                           AnalyticsFacade analytics,
                           Gson gson,
                           AuthenticationStateFacade authState,
                           ShoppingCart shoppingCart,
                           RiskifiedBeaconContainer beaconContainer,
                           TrustDefenderMobile trustDefender) {

        super(context, requestQueue, analytics, gson, authState);
        this.trustDefender = trustDefender;
        this.endpoints = endpoints;
        this.shoppingCart = shoppingCart;
        this.beaconContainer = beaconContainer;
    }

    private void startFraudProfile(String orderId) {
        // The profiling session ID is the configured merchant ID string with the order ID
        // appended, so each order gets its own session.
        trustDefender.setSessionID(context.getString(R.string.trust_defender_merchant_id) + orderId);

        String orgId = context.getString(R.string.trust_defender_org_id);
        String collectionURL = context.getString(R.string.trust_defender_url);

        // Only a THM_OK status is logged; any other status code is dropped without retry or
        // report.
        if (trustDefender.doProfileRequest(context, orgId, collectionURL) == TrustDefenderMobile.THMStatusCode.THM_OK) {
            Log.d("Sample", "My session ID is " + trustDefender.getSessionID());
        }
    }

    private void reportOrderError(VolleyError error, String url) {
        NetworkException.Builder exBuilder = new NetworkException.Builder(error, url);
        String errorMessage = getErrorMessage(error);
        // Each pattern is a lookahead over the whole message, so it matches when the phrase
        // appears anywhere on a single line. A message containing "could not be verified" gets the
        // detail FRAUD, while a null or unrelated message is pushed without a detail.
        if (errorMessage != null && (errorMessage.matches("^(?=.*error occurred while processing).*$")
                || errorMessage.matches("^(?=.*could not be verified).*$"))) {
            exBuilder.setDetail("FRAUD");
        }
        analytics.pushException(exBuilder.build());
    }


    /** Confirms a pending order. Once called it should be immediately revoked. */
    public void confirmOrder(final String token, String url, final String[] cachedUrls) {
        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("Order Complete", s);
                // The cached replies for these URLs are expired on both success and failure.
                invalidateCaches(cachedUrls);
                // The consumer order lists are expired too, so later reads go back to the network
                // instead of serving the copy cached before this order.
                invalidateCache(endpoints.getString("getConsumerMerchantOrders"));
                invalidateCache(endpoints.getString("getConsumerDateOrders"));

                analytics.pushDisposition(new DispositionEvent(gson.fromJson(s, ConfirmedOrder.class)));
                beaconContainer.getBeacon().flush();
                broadcastEmptySuccess(token);
                // Clearing the order and items only on success leaves the cart intact after a
                // failed confirmation, so the user can retry.
                shoppingCart.setOrder(null);
                shoppingCart.clear();
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                invalidateCaches(cachedUrls);
                // The failure also goes to analytics, flagged as FRAUD when the message contains
                // one of the fraud phrases.
                reportOrderError(error, url);
                broadcastFailure(token, error);
            }
        };

        // The body carries the fraud beacon's session ID, tying this confirmation to the beacon
        // data collected for the session.
        UserAuthRequiredRequest r = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(new ConfirmationData(beaconContainer.getSessionId()), ConfirmationData.class))
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState).build();

        // The token must already have an entry in pendingRequests, since its action is read
        // without a null check and becomes the request tag that cancelByTags can target.
        requestQueue.addUserAuthRequest(r, pendingRequests.get(token).action);
    }

    public void createOrder(final String token, DispositionCartItem[] items) {
        final String url = endpoints.getString("userOrder");
        // The order endpoint's cached reply is expired before posting, so no stale response for
        // this URL is served.
        invalidateCache(url);

        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                SaveyaOrder order = gson.fromJson(s, SaveyaOrder.class);

                // Fraud profiling starts only once the server has issued an order ID.
                startFraudProfile(order.getOrderId());
                shoppingCart.setOrder(order);

                // Reported as checkout step 1, "Select", with the cart's current items and the new
                // order.
                analytics.pushCheckoutStep(new CheckoutStepEvent(
                        1,
                        "Select",
                        shoppingCart.getItems(),
                        order));

                broadcastSuccess(token, s);
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(token, error);
                // A failed creation leaves no order stored in the cart.
                shoppingCart.setOrder(null);
            }
        };


        UserAuthRequiredRequest r = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(items, DispositionCartItem[].class))
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(SaveyaOrder.class).build();

        requestQueue.addUserAuthRequest(r, pendingRequests.get(token).action);
    }
}
