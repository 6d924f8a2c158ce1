/*
 * Runs the requests that create and renew credentials. On success each one saves what it got
 * through AuthenticationStateFacade, then broadcasts the raw response under the request id. Each
 * call takes an id the caller has already registered in pendingRequests. The token refresh clears
 * the queue's refreshing flag on both success and failure, so the flag never stays set after a
 * reply. logout makes no request; it clears the stored session and the cart locally.
 */
package com.altarix.android.saveya.utils.authentication;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.NetworkService;
import com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationLogin;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserLoginData;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserLogin;
import com.altarix.android.saveya.utils.networking.requests.AppAuthRequiredRequest;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The network manager that opens and renews sessions: the app's own login, which also checks the
 * app version, the user login and the refresh of the user's tokens. Failures are broadcast as they
 * come, without ending the session, so the screens can tell an outdated app or a wrong password
 * from an expired session.
 */
public class AuthenticationManager extends NetworkService {

    /**
     * Gets a new random session id at every successful user login.
     */
    private RiskifiedBeaconContainer beaconContainer;
    /**
     * Cleared on logout, so the next user starts with an empty cart.
     */
    private ShoppingCart shoppingCart;

    public AuthenticationManager(Context context, OAuthRequestQueueDecorator requestQueue, AnalyticsFacade analytics, Gson gson,
                                 AuthenticationStateFacade authState, RiskifiedBeaconContainer beaconContainer, ShoppingCart shoppingCart) {
        super(context, requestQueue, analytics, gson, authState);
        this.beaconContainer = beaconContainer;
        this.shoppingCart = shoppingCart;
    }

    /**
     * Logs the app in and stores its token. A version below the server's minimum is refused with
     * an AuthFailureError.
     */
    public void appLogin(final String requestId) {
        // The queue builds the app login request itself; only the two listeners are supplied here.
        requestQueue.requestAppLogin(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApplicationLogin login = gson.fromJson(response, ApplicationLogin.class);
                // The response's username is stored as the app token and its password as the
                // token's expiry, in saveAppAccessToken's argument order.
                authState.saveAppAccessToken(login.getUsername(), login.getPassword());
                // Saved before the broadcast, so receivers that react to success already find the
                // token stored.
                broadcastSuccess(requestId, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                broadcastError(requestId, error);
            }
        });
    }

    /**
     * Logs the user in with the app's token and stores the session; each session gets a new
     * fraud beacon id.
     */
    public void login(final String requestId, String email, String password) {
        final String url = "https://api.service.example/consumers/logins";
        AppAuthRequiredRequest request = new AppAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(new UserLogin(email, password, true)))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Tokens, links and flags are stored before the broadcast, so screens that
                        // react to success can read them.
                        authState.saveLoginData(gson.fromJson(response, UserLoginData.class));
                        beaconContainer.setSessionId(UUID.randomUUID().toString());
                        broadcastSuccess(requestId, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Of the three requests, only login reports its error together with the
                        // URL; the others only broadcast.
                        reportNetworkError(error, url);
                        broadcastError(requestId, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        // The id must already be registered, since its entry supplies the action the queue files
        // the request under.
        requestQueue.addAppAuthRequest(request, pendingRequests.get(requestId).action);
    }

    /**
     * Renews the user's tokens with the refresh token.
     */
    public void refreshTokens(final String requestId) {
        requestQueue.requestTokenRefresh(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared first in both branches, before anything else here can throw.
                requestQueue.setRefreshing(false);
                RefreshData data = gson.fromJson(response, RefreshData.class);
                // Both tokens and both expiries are replaced from the one response.
                authState.saveAccessToken(data.getAccessToken(), data.getAccessTokenExpires());
                authState.saveRefreshToken(data.getRefreshToken(), data.getRefreshTokenExpires());
                broadcastSuccess(requestId, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.setRefreshing(false);
                broadcastError(requestId, error);
            }
        });
    }

    /**
     * Ends the user's session: its tokens and stored data, and the cart.
     */
    public void logout() {
        authState.logout();
        // The cart is not among the stored values that authState clears, so it is cleared
        // separately.
        shoppingCart.clear();
    }
}
