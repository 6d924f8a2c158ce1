/*
 * Picks the token each time headers are built: the user's access token while authState reports a
 * login, otherwise the app's access token.
 */
package com.altarix.android.saveya.utils.networking.requests;

/**
 * A call sent with the user's token when one is signed in, else with the app's.
 */
public class AnyAuthRequiredRequest extends ApiRequest {

    private AnyAuthRequiredRequest(Builder builder) {
        super(builder);
    }

    @Override
    protected String getToken() {
        // If a user is logged in but the user token is null, no Authorization header is added,
        // because ApiRequest skips null tokens.
        return authState.isLoggedIn() ? authState.getAccessToken() : authState.getAppAccessToken();
    }

    public static class Builder extends ApiRequest.Builder<Builder> {

        public AnyAuthRequiredRequest build() {
            return new AnyAuthRequiredRequest(this);
        }
    }
}
