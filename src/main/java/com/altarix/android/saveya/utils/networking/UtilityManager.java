package com.altarix.android.saveya.utils.networking;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.SearchEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PublicKey;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SearchResult;
import com.altarix.android.saveya.utils.networking.requests.AnyAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Sends miscellaneous API calls: it fetches billing and acquisition public keys, searches
 * merchants and submits support tickets, and reports each result by broadcast under the caller's
 * token key. Public-key fetches need a user session. Search and ticket submission use any-auth
 * requests, which the OAuth queue decorator sends with the user token when logged in and otherwise
 * with an application token it obtains first. Every method tags its request with the action
 * registered for the token key, so that entry must exist before the call. Failures are reported to
 * analytics before they are broadcast.
 */
public class UtilityManager extends NetworkService {
    /**
     * Maps endpoint names such as publicKeyBilling to URLs.
     */
    private MemoryOperator endpoints;

    public UtilityManager(Context context,
                          OAuthRequestQueueDecorator requestQueue,
                          MemoryOperator endpoints,
                          AnalyticsFacade analytics,
                          Gson gson,
                          AuthenticationStateFacade authState) {

        super(context, requestQueue, analytics, gson, authState);
        this.endpoints = endpoints;
    }

    /** Fetches the billing public key */
    public void fetchBillingPublicKey(final String tokenKey) {
        final String url = endpoints.getString("publicKeyBilling");

        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The raw response body is broadcast unparsed; the PublicKey response type is only
                // handed to the request builder.
                broadcastSuccess(tokenKey, s);
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(tokenKey, error);
            }
        };


        UserAuthRequiredRequest r = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(PublicKey.class).build();

        requestQueue.addUserAuthRequest(r, pendingRequests.get(tokenKey).action);
    }

    private void trackSearch(String query, String category) {
        // Null or empty queries produce no analytics event.
        if (query != null && !query.equals("")) {
            analytics.pushSearch(new SearchEvent(query,context.getString(R.string.tag_manager_label_inventory)));
        }
    }

    /** Searches merchants from provided query */
    public void searchMerchants(final String tokenKey, final String query, int pageNumber, int itemsPerPage, String sortKey) {
        trackSearch(query, sortKey);

        // Page number and page size go into the URL along with the query; sortKey does not reach
        // the URL.
        String url = buildSellerSearchUrl("https://api.service.example/merchants/search", query, pageNumber, itemsPerPage);

        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                broadcastSuccess(tokenKey, s);
                analytics.pushSearch(new SearchEvent(query,context.getString(R.string.tag_manager_label_inventory)));
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(tokenKey, error);
            }
        };

        // Any-auth lets a search run before sign-in, because the decorator falls back to an
        // application token when the user is not logged in.
        AnyAuthRequiredRequest r = new AnyAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(SearchResult.class).build();

        requestQueue.addAnyAuthRequest(r, pendingRequests.get(tokenKey).action);
    }

    public void submitTicket(final String tokenKey, JSONObject payload) {
        final String url = endpoints.getString("createJiraTicket");
        // If no createJiraTicket endpoint is configured, the null lookup falls back to the fixed
        // tickets URL, and failure reports name whichever URL was used.
        final String sendUrl = url == null ? "https://api.service.example/tickets" : url;

        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Only completion is signalled; the response body is discarded.
                broadcastEmptySuccess(tokenKey);
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, sendUrl);
                broadcastFailure(tokenKey, error);
            }
        };

        AnyAuthRequiredRequest r = new AnyAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(sendUrl)
                .setBody(payload.toString())
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState).build();

        requestQueue.addAnyAuthRequest(r, pendingRequests.get(tokenKey).action);
    }

    /** Fetches the acquisition public key */
    public void fetchAcquisitionPublicKey(final String tokenKey) {
        // Same flow as fetchBillingPublicKey, against the publicKeyAcquisition endpoint.
        final String url = endpoints.getString("publicKeyAcquisition");

        Response.Listener<String> onSuccess = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                broadcastSuccess(tokenKey, s);
            }
        };

        Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportNetworkError(error, url);
                broadcastFailure(tokenKey, error);
            }
        };

        UserAuthRequiredRequest r = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(PublicKey.class).build();

        // As a user-auth request it is held behind a token refresh when there is no access token.
        // With no valid refresh token, the decorator broadcasts SessionExpired and the request is
        // never sent.
        requestQueue.addUserAuthRequest(r, pendingRequests.get(tokenKey).action);
    }

}
