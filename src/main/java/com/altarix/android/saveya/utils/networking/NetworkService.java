/*
 * Base class for the networking managers: it keeps a registry of pending requests keyed by random
 * ids, builds search URLs, and delivers each outcome as a LocalBroadcastManager intent. A caller
 * registers a request to get an id, a subclass enqueues work under that id, and a broadcast helper
 * later removes the entry and sends an intent carrying the entry's action and extras. The failure
 * path also inspects auth errors. It either starts a token refresh through requestQueue, whose
 * success saves new tokens in authState, or broadcasts "SessionExpired". Static helpers read a 404
 * status or a JSON "message" out of a VolleyError.
 */
package com.altarix.android.saveya.utils.networking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.NetworkException;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.networking.deserializers.RefreshDataDeserializer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkService {

    protected OAuthRequestQueueDecorator requestQueue;
    /**
     * Maps request ids to their settings. The register methods add entries and each broadcast
     * helper removes one, so a second broadcast for the same id finds no entry and throws on the
     * null.
     */
    protected Map<String, RequestSettings> pendingRequests = new HashMap<String, RequestSettings>();
    protected Context context;
    protected AnalyticsFacade analytics;
    protected AuthenticationStateFacade authState;
    protected Gson gson;

    /**
     * Per-request routing data: action becomes the broadcast intent's action, extras are copied
     * into it as string extras, and bundle, when set, is attached under "BUN".
     */
    public static class RequestSettings {
        public String initialAction;
        public String action;
        public HashMap<String, String> extras;
        public Bundle bundle;

        protected RequestSettings() {

        }
    }

    public NetworkService(Context context, OAuthRequestQueueDecorator requestQueue, AnalyticsFacade analytics, Gson gson, AuthenticationStateFacade authState) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.analytics = analytics;
        this.authState = authState;
        this.gson = gson;
    }

    /**
     * Removes every space before UTF-8 URL encoding, so "gift card" becomes "giftcard". Returns an
     * empty string if encoding throws, and a null argument throws from replace.
     */
    protected String urlEncode(String data) {
        String aux = "";
        try {
            aux = URLEncoder.encode(data.replace(" ", ""), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Log.d("VM not supported UTF-8", ex.toString());
        }
        return aux;
    }

    /**
     * Appends the encoded query as name= and adds page and limit only when positive, e.g. page 0
     * and limit 10 give base?name=x&limit=10. The ? is added unconditionally, so baseUrl must not
     * already contain a query string.
     */
    protected String buildSearchUrl(String baseUrl, String query, int page, int limit) {
        String url = baseUrl + "?name=";
        url += urlEncode(query);

        if (page > 0) {
            url += "&page=" + page;
        }

        if (limit > 0) {
            url += "&limit=" + limit;
        }
        return url;
    }

    /**
     * Same as buildSearchUrl, with a fixed showAvailableForVirtualSale=1 appended last.
     */
    protected String buildSellerSearchUrl(String baseUrl, String query, int page, int limit) {
        Log.d("Query in manager is", query);
        String url = baseUrl + "?name=";
        url += urlEncode(query);

        if (page > 0) {
            url += "&page=" + page;
        }

        if (limit > 0) {
            url += "&limit=" + limit;
        }

        url += "&showAvailableForVirtualSale=1";
        return url;
    }

    /**
     * The returned random id is the key callers pass to a subclass method; the entry stays until a
     * broadcast helper removes it.
     */
    public String registerRequest(String initialAction, String action) {
        String id = UUID.randomUUID().toString();
        RequestSettings settings = new RequestSettings();
        settings.initialAction = initialAction;
        settings.action = action;
        pendingRequests.put(id, settings);
        return id;
    }

    /**
     * Same as registerRequest, but the extras map is stored by reference and each of its keys is
     * later copied into the result intent.
     */
    public String registerRequestWithExtras(String initialAction, String action, HashMap<String, String> extras) {
        String id = UUID.randomUUID().toString();
        RequestSettings settings = new RequestSettings();
        settings.initialAction = initialAction;
        settings.action = action;
        settings.extras = extras;
        pendingRequests.put(id, settings);
        return id;
    }

    public void reportNetworkError(VolleyError error, String url) {
        analytics.pushException(new NetworkException.Builder(error, url).build());
    }

    /**
     * Runs after the result extra is set, so a registration key named "JS", "PAR" or "ERROR" would
     * overwrite the result in the intent.
     */
    private static Intent attachSettings(Intent intent, RequestSettings settings) {
        if (settings.extras != null) {
            for (String key : settings.extras.keySet()) {
                intent.putExtra(key, settings.extras.get(key));
            }
        }
        if (settings.bundle != null) {
            intent.putExtra("BUN", settings.bundle);
        }
        return intent;
    }

    protected void broadcastEmptySuccess(String requestId) {
        Log.d("Success", "No Data Needed");

        RequestSettings settings = pendingRequests.remove(requestId);
        // new Intent(initialAction) is followed by setAction(action), so the sent intent carries
        // action and initialAction is replaced.
        Intent resultIntent = new Intent(settings.initialAction);
        resultIntent.setAction(settings.action);
        resultIntent.putExtra("JS", "");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(attachSettings(resultIntent, settings));
    }

    protected void broadcastSuccess(String requestId, String js) {
        Log.d("Success", js);

        RequestSettings settings = pendingRequests.remove(requestId);
        Intent resultIntent = new Intent(settings.initialAction);
        resultIntent.setAction(settings.action);
        resultIntent.putExtra("JS", js);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(attachSettings(resultIntent, settings));
    }

    /**
     * Sends a Parcelable result under "PAR" instead of a JSON string.
     */
    protected void broadcastResult(String requestId, Parcelable result) {
        RequestSettings settings = pendingRequests.remove(requestId);
        Intent resultIntent = new Intent(settings.initialAction);
        resultIntent.setAction(settings.action);
        resultIntent.putExtra("PAR", result);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(attachSettings(resultIntent, settings));
    }

    /**
     * Same as broadcastFailure but without logging or auth handling, so an AuthFailureError sent
     * here starts no refresh.
     */
    protected void broadcastError(String requestId, Exception error) {
        RequestSettings settings = pendingRequests.remove(requestId);
        Bundle data = new Bundle();
        data.putSerializable("ERROR", error);
        Intent resultIntent = new Intent(settings.initialAction);
        resultIntent.setAction(settings.action);
        resultIntent.putExtras(data);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(attachSettings(resultIntent, settings));
    }

    /**
     * Auth handling runs before the error intent is built. Any refresh it starts is asynchronous,
     * so receivers still get this "ERROR" broadcast whether or not the refresh later succeeds.
     */
    protected void broadcastFailure(String requestId, Exception error) {
        Log.d("Error", error.toString());
        RequestSettings settings = pendingRequests.remove(requestId);
        handleAuthException(error);
        Bundle data = new Bundle();
        data.putSerializable("ERROR", error);
        Intent resultIntent = new Intent(settings.initialAction);
        resultIntent.setAction(settings.action);
        resultIntent.putExtras(data);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(attachSettings(resultIntent, settings));
    }

    /**
     * If the refresh fails, this clears the queue's refreshing flag and broadcasts a bare
     * "SessionExpired" intent; on success the given listener is called.
     */
    protected void retryWithRefresh(Response.Listener listener) {
        requestQueue.requestTokenRefresh(listener, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.setRefreshing(false);
                Intent intent = new Intent();
                intent.setAction("SessionExpired");
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(intent);
            }
        });
    }

    /**
     * Acts only on AuthFailureError: a logged-in user triggers a token refresh, and anyone else
     * gets "SessionExpired". Any other error leaves the session untouched.
     */
    private void handleAuthException(Exception exception) {
        if (exception instanceof AuthFailureError && authState.isLoggedIn()) {
            retryWithRefresh(createRefreshListener());
        } else if (exception instanceof AuthFailureError) {
            Intent intent = new Intent();
            intent.setAction("SessionExpired");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The refreshing flag is cleared before the tokens are saved, so it is reset even if parsing
     * the reply throws.
     */
    private Response.Listener createRefreshListener() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                requestQueue.setRefreshing(false);
                applyRefreshData(response);
            }
        };
    }

    /**
     * Saves both tokens with their expiry values from the refresh reply; JsonParser throws on
     * malformed JSON, which leaves the stored tokens unchanged.
     */
    private void applyRefreshData(String response) {
        RefreshData refreshData = new RefreshDataDeserializer().parseRefreshData(new JsonParser().parse(response), RefreshData.class, null);
        authState.saveAccessToken(refreshData.getAccessToken(), refreshData.getAccessTokenExpires());
        authState.saveRefreshToken(refreshData.getRefreshToken(), refreshData.getRefreshTokenExpires());
    }

    /**
     * Returns true only for a VolleyError whose networkResponse has status 404. Any other type, a
     * null argument or a missing response ends in false, because the failed cast or null access is
     * caught.
     */
    public static boolean isNotFound(Throwable throwable) {
        try {
            NetworkResponse response = ((VolleyError) throwable).networkResponse;
            if (response != null) {
                if (response.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Decodes the error body with the platform default charset and returns its "message" field,
     * e.g. {"message":"Card declined"} gives Card declined. Returns null when there is no
     * response, no body, no JSON or no such key.
     */
    public String getErrorMessage(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String data = new String(error.networkResponse.data);
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("message")) {
                    return json.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Cancels queued requests by tag. The next two methods expire cached replies by URL; none of
     * them touches stored tokens.
     */
    public void cancelRequests(String... tags) {
        requestQueue.cancelByTags(tags);
    }

    public void invalidateCache(String tag) {
        requestQueue.invalidateCache(tag);
    }

    /**
     * Invalidates each tag in array order; an empty array does nothing.
     */
    public void invalidateCaches(String[] tags) {
        for (String tag : tags) {
            requestQueue.invalidateCache(tag);
        }
    }

}
