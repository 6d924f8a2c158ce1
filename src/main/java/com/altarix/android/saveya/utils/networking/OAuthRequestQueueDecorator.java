package com.altarix.android.saveya.utils.networking;

import javax.inject.Inject;
import javax.inject.Singleton;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationLogin;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.altarix.android.saveya.utils.networking.entities.serializable.AppAuthentication;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRefresh;
import com.altarix.android.saveya.utils.networking.requests.AnyAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.AppAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.NoAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * This class provides a facade of the volley request queue that adds a layer of oauth handling to
 * established requests. It delegates any calls with the requirement of an authentication token
 * to the {@link com.android.volley.RequestQueue}
 *
 * It utilizes two types of authentication:
 * <ul>
 * <li> Application access </li>
 * <ul>
 *  <li> Acquired when a request needs it, can also be requested manually
 *  </ul>
 *  <li> User access </li>
 *  <ul>
 *  <li> Automatically refreshed when session expires
 *  </ul>
 *  </ul>
 *
 * */
@Singleton
public class OAuthRequestQueueDecorator {

    private RequestQueue requestQueue;
    /**
     * Requests parked while a user token refresh is running. They are sent in the order added once
     * the refresh succeeds. A failed refresh leaves them here until clearPendingRequests is
     * called.
     */
    private ArrayList<Request> pendingRequests = new ArrayList<>();
    private AuthenticationStateFacade authStateFacade;
    private Context context;
    private Gson gson;
    /**
     * True from requestTokenRefresh until one of dispatchRequest's refresh listeners runs. This
     * keeps later dispatches from starting a second refresh while one is in flight.
     */
    private boolean refreshing = false;
    private RiskifiedBeaconContainer beaconContainer;

    @Inject
    public OAuthRequestQueueDecorator(RequestQueue requestQueue,
                                      AuthenticationStateFacade authState,
                                      Gson oauthGson,
                                      Context context,
                                      RiskifiedBeaconContainer beaconContainer) {
        this.requestQueue = requestQueue;
        this.authStateFacade = authState;
        this.context = context;
        this.gson = oauthGson;
        this.beaconContainer = beaconContainer;
    }

    /**
     * Removes from the front so deferred requests reach the queue in the order they were parked.
     */
    private void flushPendingRequests() {
        while (pendingRequests.size() > 0) {
            requestQueue.add(pendingRequests.remove(0));
        }
    }

    /**
     * Sends at once if an app token is stored. Otherwise it logs in first and queues the request
     * only after the new token is saved. If the app login fails, the request is never sent and a
     * session expiry is broadcast instead.
     */
    private void enqueueWithAppLogin(final Request request) {
        if (authStateFacade.hasAppAccessToken()) {
            requestQueue.add(request);
        } else {
            Response.Listener<String> onSuccess = new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    ApplicationLogin data = gson.fromJson(s, ApplicationLogin.class);
                    // The response's username and password fields are what get stored as the app
                    // token.
                    authStateFacade.saveAppAccessToken(data.getUsername(), data.getPassword());
                    requestQueue.add(request);
                }
            };

            Response.ErrorListener onFailure = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    broadcastSessionExpired();
                }
            };

            requestAppLogin(onSuccess, onFailure);
        }
    }

    /**
     * Any receiver registered for the "SessionExpired" action with LocalBroadcastManager gets
     * this. It stays within the app process.
     */
    private void broadcastSessionExpired() {
        Intent intent = new Intent();
        intent.setAction("SessionExpired");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /** Clears the pending request list used for deferred refreshes */
    public void clearPendingRequests() {
        pendingRequests.clear();
    }

    /** Intelligently dispatches the request and enforces the oauth rules throughout.
     *
     * <p> If the user has an access token the request is added to the queue immediately</p>
     * <p> If the user doesn't have an access token but has a refresh token the request is added
     * to a queue and deferred dispatch is enforced</p>
     * <p> If the user doesn't have an access token or refresh token a session expired broadcast
     * is made and no requests are executed.</p>
     *
     * */
    public void dispatchRequest(final Request r) {
        if (authStateFacade.hasAccessToken()) {
            Log.d("User", "Is determined to be logged in");
            requestQueue.add(r);
        } else if (authStateFacade.hasValidRefreshToken()) {
            Log.d("Attempting", "User session refresh");
            pendingRequests.add(r);

            if (!refreshing) {
                Response.Listener<String> onSuccess = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Reset before anything else so that a later expiry can start a fresh
                        // refresh.
                        refreshing = false;
                        RefreshData data = gson.fromJson(s, RefreshData.class);
                        authStateFacade.saveAccessToken(data.getAccessToken(), data.getAccessTokenExpires());
                        authStateFacade.saveRefreshToken(data.getRefreshToken(), data.getRefreshTokenExpires());
                        // Runs only after the new tokens are stored, so no parked request is
                        // queued before then.
                        flushPendingRequests();
                    }
                };

                Response.ErrorListener onFailure = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Pending requests are neither sent nor dropped here. They stay in the
                        // list until cleared.
                        refreshing = false;
                        broadcastSessionExpired();
                    }
                };

                requestTokenRefresh(onSuccess, onFailure);
            }
        } else {
            // With no access or refresh token, the request is never queued and its listeners are
            // never called.
            broadcastSessionExpired();
        }
    }

    /** Requests a new application token */
    public void requestAppLogin(Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        // Sent without auth because this is the call that obtains the app token.
        NoAuthRequiredRequest r = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl("https://api.service.example/applications/logins")
                .setBody(gson.toJson(new AppAuthentication(context)))
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setResponseType(ApplicationLogin.class).build();

        addNoAuthRequest(r, "VolleyRequest");
    }

    /** Adds the request to the queue and determines the best access token to use */
    public void addAnyAuthRequest(AnyAuthRequiredRequest r, String tag) {
        // A null or empty tag becomes "VolleyRequest", so cancelling that tag also catches
        // untagged requests.
        if (TextUtils.isEmpty(tag)) r.setTag("VolleyRequest");
        else r.setTag(tag);

        // Logged-in users go through user-token dispatch, which may refresh first. Everyone else
        // uses the app token.
        if (authStateFacade.isLoggedIn()) {
            dispatchRequest(r);
            VolleyLog.d("Adding any auth required to queue attempting user access: %s", r);
        } else {
            enqueueWithAppLogin(r);
            VolleyLog.d("Adding any auth required to queue attempting app access: %s", r);
        }
        beaconContainer.getBeacon().logUrl(r.getUrl());
    }

    /** Adds the request to the queue and dispatches with the application auth token */
    public void addAppAuthRequest(AppAuthRequiredRequest r, String tag) {
        if (TextUtils.isEmpty(tag)) r.setTag("VolleyRequest");
        else r.setTag(tag);

        enqueueWithAppLogin(r);
        beaconContainer.getBeacon().logUrl(r.getUrl());
        VolleyLog.d("Adding app auth required request to queue: %s", r);
    }

    /** Adds the request to the queue */
    public void addNoAuthRequest(NoAuthRequiredRequest r, String tag) {
        if (TextUtils.isEmpty(tag)) r.setTag("VolleyRequest");
        else r.setTag(tag);

        requestQueue.add(r);
        beaconContainer.getBeacon().logUrl(r.getUrl());
        VolleyLog.d("Adding no auth required request to queue: %s", r);
    }

    /** Adds the request to the queue and dispatches with the user auth token */
    public void addUserAuthRequest(UserAuthRequiredRequest r, String tag) {
        if (TextUtils.isEmpty(tag)) r.setTag("VolleyRequest");
        else r.setTag(tag);

        dispatchRequest(r);
        beaconContainer.getBeacon().logUrl(r.getUrl());
        VolleyLog.d("Adding user auth required request to queue: %s", r);
    }

    /** Fully expires the cached entry stored under the given key */
    public void invalidateCache(String tag) {
        // Uses the tag as a cache key. Volley's invalidate with fullExpire true marks the cached
        // entry fully expired, so it must be refetched. Requests already in the queue are not
        // touched.
        requestQueue.getCache().invalidate(tag, true);
    }

    /** Cancels all requests by their tags */
    public void cancelByTags(String... tags) {
        for (String tag : tags) {
            // Volley's cancelAll matches tags by equality. Cancelled requests deliver no response
            // to their listeners.
            requestQueue.cancelAll(tag);
            VolleyLog.d("Cancelled requests associated with tag: %s", tag);
        }
    }

    /** Requests a refreshed user session */
    public void requestTokenRefresh(Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        // Set here rather than by the caller. Only dispatchRequest's listeners or setRefreshing
        // clear it, so a caller passing other listeners must reset it. Otherwise later expired
        // sessions only park requests.
        refreshing = true;
        NoAuthRequiredRequest r = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl("https://api.service.example/consumers/logins/refreshes")
                .setBody(gson.toJson(new UserRefresh(authStateFacade.getRefreshToken())))
                .setListener(onSuccess)
                .setErrorListener(onFailure)
                .setGson(gson)
                .setResponseType(RefreshData.class).build();

        // A distinct tag means cancelling the default "VolleyRequest" tag does not cancel a
        // refresh.
        r.setTag("RefreshRequest");
        requestQueue.add(r);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
