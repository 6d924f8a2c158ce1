/*
 * Builds and enqueues the app's inventory, merchant, history, offer and acquisition HTTP calls,
 * one method per endpoint, and turns each reply into a local broadcast. Every public method
 * follows the same path: resolve a URL (a fixed string, a urlConfig key, a caller-supplied string
 * or the offer itself), build a UserAuthRequiredRequest or AnyAuthRequiredRequest with the shared
 * gson and authState, and hand it to requestQueue together with the pending entry's action. The
 * requestId passed in must already be registered through the inherited register methods, because
 * each method reads pendingRequests.get(requestId) while enqueuing, and the inherited broadcast
 * helpers remove that entry when the reply or error arrives. Some success paths first push
 * analytics or invalidate a cache entry, and some error paths report the failing URL before
 * broadcasting.
 */
package com.altarix.android.saveya.utils.networking;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.BalanceVerificationEvent;
import com.altarix.android.saveya.utils.analytics.SearchEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.AcquisitionEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AllMerchants;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BVSInquiry;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BatchConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistoryCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.FeaturedMerchantCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentProfile;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;
import com.altarix.android.saveya.utils.networking.entities.serializable.AcquisitionData;
import com.altarix.android.saveya.utils.networking.entities.serializable.SellerBatch;
import com.altarix.android.saveya.utils.networking.requests.AnyAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.google.gson.Gson;

public class InventoryManager extends NetworkService {

    /**
     * Source of endpoint URLs and of the stored user id, read by string key (for example
     * "getSoldHistoryDate" or "userId") each time a request is built rather than kept here.
     */
    private MemoryOperator urlConfig;
    /**
     * Used only by submitAcquisition, to put its current session id into the POST body.
     */
    private LorvaraManager fraudManager;

    /**
     * Shared collaborators are handed to NetworkService; only urlConfig and fraudManager are kept
     * by this class.
     */
    public InventoryManager(Context context, OAuthRequestQueueDecorator requestQueue, MemoryOperator urlConfig, AnalyticsFacade analytics, Gson gson, AuthenticationStateFacade authState, LorvaraManager fraudManager) {
        super(context, requestQueue, analytics, gson, authState);
        this.urlConfig = urlConfig;
        this.fraudManager = fraudManager;
    }

    /**
     * Fetches featured merchants from a fixed absolute URL rather than a urlConfig key. It is an
     * AnyAuth request, so it goes through addAnyAuthRequest, and errors are broadcast without a
     * reportNetworkError call.
     */
    public void loadFeaturedMerchants(final String requestId) {
        AnyAuthRequiredRequest request = new AnyAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl("https://api.cardmarket.example/merchants/featured")
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(FeaturedMerchantCollection.class)
                .build();

        // pendingRequests.get(requestId) is null unless requestId came from registerRequest or
        // registerRequestWithExtras, and reading .action would then throw before anything is
        // queued; the same precondition holds for every method below.
        requestQueue.addAnyAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Requests one page of sold history. Unlike buildSearchUrl, page and limit are appended even
     * when they are zero or negative.
     */
    public void loadSoldHistoryPage(final String requestId, final int page, final int limit) {

        // Uri.Builder encodes the values and joins them with ? or & depending on whether the
        // configured URL already has a query, e.g. page 2 and limit 20 give base?page=2&limit=20.
        final String url = Uri.parse(urlConfig.getString("getSoldHistoryDate"))
                .buildUpon()
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("limit", String.valueOf(limit))
                .toString();

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The full URL, including page and limit, is what gets reported, so the analytics
                // entry shows which page failed.
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(HistorySell[].class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * POSTs the serialized offer to the inquiry URL that the offer itself carries, and answers
     * with a Parcelable result instead of raw JSON.
     */
    public void submitCardOffer(final String requestId, final CardOffer cardOffer) {
        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(cardOffer.getOfferInquiryUrl())
                .setBody(gson.toJson(cardOffer))
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Only offerAmount and rejectReason are copied from the reply into the caller's
                // offer object, which is mutated in place. Every other field stays as sent. Gson yields
                // null for an empty body, and in that case the offer is broadcast unchanged.
                CardOffer posResponse = gson.fromJson(response, CardOffer.class);
                if (posResponse != null) {
                    cardOffer.setOfferAmount(posResponse.getOfferAmount());
                    cardOffer.setRejectReason(posResponse.getRejectReason());

                }
                // broadcastResult puts the offer under the "PAR" extra rather than "JS", so
                // receivers must read a parcelable, not a JSON string.
                broadcastResult(requestId, cardOffer);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Posts the batch as JSON to the configured seller batch URL; no response type is set and the
     * reply string is broadcast as it arrives.
     */
    public void submitSellerBatch(final String requestId, final SellerBatch batch) {

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(urlConfig.getString("sellerAcquisitionBatchUrl"))
                .setBody(gson.toJson(batch))
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }

        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }

        }).setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);

    }

    /**
     * Sends a PUT with no body to the given URL. The requestId must have been registered with
     * registerRequestWithExtras and a map holding the key "CPFMU"; otherwise settings.extras is
     * null and the success handler throws.
     */
    public void loadUserData(final String requestId, final String url) {

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.PUT)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The settings are read before broadcastSuccess because that call removes the
                // entry from pendingRequests; swapping the two lines would leave nothing to read.
                RequestSettings settings = pendingRequests.get(requestId);
                // The value registered under "CPFMU" is the cache tag invalidated here, before
                // receivers get the success broadcast.
                invalidateCache(settings.extras.get("CPFMU"));
                broadcastSuccess(requestId, response);
            }

        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }

        }).setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Searches intake merchants by name. A non-empty query is logged as a search event with the
     * intake label. The query also goes to buildSearchUrl, which calls replace on it, so callers
     * must pass a non-null string; an empty one is allowed and gives name= with no value.
     */
    public void searchIntakeMerchants(final String requestId, final String query, final int page, final int limit) {

        if (query != null && !query.equals("")) {
            analytics.pushSearch(new SearchEvent(query, context.getString(R.string.tag_manager_label_intake)));
        }

        // Example: query "gift card", page 2, limit 0 yields base?name=giftcard&page=2, since
        // spaces are stripped before encoding and a non-positive limit is left out.
        final String url = buildSearchUrl(urlConfig.getString("userIntakeMerchants"), query, page, limit);

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(AllMerchants.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * POSTs to the caller's URL with no body. verificationValue goes only into the analytics
     * event, and that event is pushed only after a successful reply.
     */
    public void verifyBalance(final String requestId, final String url, final String verificationValue, final String extra) {

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                analytics.pushBalanceVerification(new BalanceVerificationEvent(verificationValue));
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(BVSInquiry.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Hits the same configured endpoint as loadSoldHistoryPage but without page or limit
     * parameters; failures report the bare configured URL.
     */
    public void loadAllSoldHistory(final String requestId) {
        final String url = urlConfig.getString("getSoldHistoryDate");

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(HistorySell[].class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Fetches products as an AnyAuth request, so it goes through addAnyAuthRequest; failures are
     * reported with the caller's URL before the failure broadcast.
     */
    public void loadSaveyaProducts(final String requestId, final String url) {

        AnyAuthRequiredRequest request = new AnyAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(SaveyaProduct[].class)
                .build();

        requestQueue.addAnyAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Works like searchIntakeMerchants, but the search event carries the upload label, the URL
     * comes from buildSellerSearchUrl, and failures are reported to analytics.
     */
    public void searchUploadMerchants(final String requestId, final String query, final int page, final int limit) {

        if (query != null && !query.equals("")) {
            analytics.pushSearch(new SearchEvent(query, context.getString(R.string.tag_manager_label_upload)));
        }

        // Example: query "", page 1, limit 10 yields
        // base?name=&page=1&limit=10&showAvailableForVirtualSale=1.
        final String url = buildSellerSearchUrl(urlConfig.getString("uploadMerchantsAvailableUrl"), query, page, limit);

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson).setAuthState(authState)
                .setResponseType(AllMerchants.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * POSTs the caller's pre-serialized body as an AnyAuth request. On success it invalidates the
     * consumer-codes URL built from the stored "userId" and merchantId, and does so before
     * broadcasting, so the cached entry is already dropped when receivers hear of the change.
     */
    public void updateUserProfile(final String requestId, final String url, final String body, final String merchantId) {

        AnyAuthRequiredRequest request = new AnyAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(body)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                invalidateCache(UrlGenerator.consumerCodesUrlForMerchant(urlConfig.getString("userId"), merchantId));
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addAnyAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Always fetches the first page of 15 consumer orders with paginated=1; the caller supplies no
     * paging values.
     */
    public void loadConsumerOrders(final String requestId) {
        final String baseUrl = urlConfig.getString("getConsumerDateOrders");
        final String url = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("limit", "15")
                .appendQueryParameter("paginated", "1")
                .appendQueryParameter("page", "1").toString();

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports baseUrl rather than url, so the logged address leaves out the fixed
                // query parameters.
                reportNetworkError(error, baseUrl);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(DispositionHistoryCollection.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Loads intake form fields from the caller's URL; errors are broadcast without being reported
     * to analytics.
     */
    public void loadIntakeFormFields(final String requestId, final String url) {
        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(IntakeFormField[].class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Uses the same response type as loadConsumerOrders but a caller-built URL, so paging is up to
     * the caller; failures are reported with that URL.
     */
    public void loadDispositionHistory(final String requestId, final String url) {

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(DispositionHistoryCollection.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Loads the payment profile from the caller's URL and reports failures with that URL before
     * broadcasting them.
     */
    public void loadPaymentProfile(final String requestId, final String url) {
        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(PaymentProfile.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * GETs an acquisition confirmation. submitAcquisition parses its own POST reply as this same
     * AcquisitionConfirmation type for analytics.
     */
    public void loadAcquisitionConfirmation(final String requestId, final String url) {

        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(AcquisitionConfirmation.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * POSTs an AcquisitionData holding the fraud manager's session id, read at call time rather
     * than at construction.
     */
    public void submitAcquisition(final String requestId, final String url) {
        UserAuthRequiredRequest request = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(new AcquisitionData(fraudManager.getSessionId()), AcquisitionData.class))
                .setListener(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The analytics event parses the reply as AcquisitionConfirmation, while receivers
                // still get the raw string. The push runs first, so a parse exception here would
                // stop broadcastSuccess from running.
                analytics.pushAcquisition(new AcquisitionEvent(gson.fromJson(response, AcquisitionConfirmation.class)));
                broadcastSuccess(requestId, response);
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastFailure(requestId, error);
            }
        }).setGson(gson)
                .setAuthState(authState)
                .setResponseType(BatchConfirmation.class)
                .build();

        requestQueue.addUserAuthRequest(request, pendingRequests.get(requestId).action);
    }
}
