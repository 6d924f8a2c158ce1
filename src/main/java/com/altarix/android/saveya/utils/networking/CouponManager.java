package com.altarix.android.saveya.utils.networking;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.SearchEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.altarix.android.saveya.utils.networking.requests.NoAuthRequiredRequest;
import com.google.gson.Gson;

import java.util.MissingFormatArgumentException;

/**
 The coupon manager performs network operations related to coupons.
 */
public class CouponManager extends NetworkService {

    /**
     Initialize and inject dependencies
     @param context The context for the networkService
     @param requestQueue The request queue for NetworkService
     @param analytics The analytics facade for NetworkService
     @param gson The gson facade for NetworkService
     @param authState The auth state for NetworkService
     */
    public CouponManager(Context context, OAuthRequestQueueDecorator requestQueue, AnalyticsFacade analytics, Gson gson, AuthenticationStateFacade authState) {
        super(context, requestQueue, analytics, gson, authState);
    }

    /**
     Fetches the first page of merchant coupon summaries
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void fetchAllCouponMerchants(final String tag) {
        // Always fetches page 1 with 25 items and no query. This gives source +
        // "/?page=1&limit=25".
        final String url = buildCouponSearchUrl("https://coupons.example/api/feed/partner/getMerchantCouponSummary/all", "", 1, 25);
        NoAuthRequiredRequest model = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastError(tag, error);
                    }
                })
                .setGson(gson)
                .setResponseType(CouponMerchant[].class)
                .build();

        requestQueue.addNoAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Searches merchant coupon summaries page by page.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param query The filter that can be applied to this query
     @param page The current page of the results
     @param perPage The number of items per page to request
     */
    public void searchCoupons(final String tag, final String query, final int page, final int perPage) {
        final String url = buildCouponSearchUrl("https://coupons.example/api/feed/partner/getMerchantCouponSummary/all", query, page, perPage);
        NoAuthRequiredRequest model = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                        // The search is recorded only after a successful response, and after the
                        // broadcast.
                        analytics.pushSearch(new SearchEvent(query, context.getString(R.string.tag_manager_label_coupons)));
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastError(tag, error);
                    }
                })
                .setGson(gson)
                .setResponseType(CouponMerchant[].class)
                .build();

        requestQueue.addNoAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Search for coupons by merchant.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param merchantId The merchant id for which to search
     @param storesParam Suffix appended after the merchant id
     */
    public void fetchCouponsByMerchant(final String tag, final String merchantId, final String storesParam) {
        // merchantId and storesParam are appended raw, with no encoding or separator. storesParam
        // must carry its own leading "/" or "?" if one is needed.
        final String url = "https://coupons.example/api/feed/partner/getCouponsByMerchant/" + merchantId + storesParam;
        NoAuthRequiredRequest model = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastError(tag, error);
                        reportNetworkError(error, url);
                    }
                })
                .setGson(gson)
                .setResponseType(Coupon[].class)
                .build();

        requestQueue.addNoAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Builds the url to be used in a search request
     @param source The base url on which to build
     @param query The filter string being applied to the request
     @param page The current page of the results
     @param perPage The number of items per page to request
     @return The url as a string
     */
    protected String buildCouponSearchUrl(final String source, String query, final int page, final int perPage) {
        String url = source;

        try {
            // query must not be null. An empty query adds no path segment.
            if (!query.equals("")) {
                url += "/" + urlEncode(query);
            }

            // The encoded query stays out of the format pattern, so its "%" escapes are kept as
            // they are.
            url += String.format("/?page=%d", page);

            // A perPage of zero or less leaves out limit. For example, page 2 with perPage 0 gives
            // source + "/?page=2".
            if (perPage > 0) {
                url += String.format("&limit=%d", perPage);
            }
        } catch (MissingFormatArgumentException e) {
            // The url is returned as far as it was built before the failing format call.
            analytics.pushErrorMessage("Coupon Search Error Page: " + page + " Limit: " + perPage + " Query: " + query);
        }

        return url;
    }
}
