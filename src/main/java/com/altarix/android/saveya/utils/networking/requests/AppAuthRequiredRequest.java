/*
 * Always authenticates as the app: getToken returns authState's app access token whether or not a
 * user is signed in.
 */
package com.altarix.android.saveya.utils.networking.requests;

/**
 * A call sent with the app's own token.
 */
public class AppAuthRequiredRequest extends ApiRequest {

    private AppAuthRequiredRequest(Builder builder) {
        super(builder);
    }

    @Override
    protected String getToken() {
        // A null app token leaves the Authorization header off entirely.
        return authState.getAppAccessToken();
    }

    public static class Builder extends ApiRequest.Builder<Builder> {

        public AppAuthRequiredRequest build() {
            return new AppAuthRequiredRequest(this);
        }
    }
}
