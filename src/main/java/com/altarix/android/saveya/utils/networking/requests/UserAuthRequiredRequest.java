/*
 * Authenticates as the signed-in user by returning authState's user access token from getToken,
 * read afresh each time headers are built.
 */
package com.altarix.android.saveya.utils.networking.requests;

/**
 * A call sent with the signed-in user's token.
 */
public class UserAuthRequiredRequest extends ApiRequest {

    private UserAuthRequiredRequest(Builder builder) {
        super(builder);
    }

    @Override
    protected String getToken() {
        // Unlike AnyAuthRequiredRequest, this never falls back to the app token.
        return authState.getAccessToken();
    }

    public static class Builder extends ApiRequest.Builder<Builder> {

        public UserAuthRequiredRequest build() {
            return new UserAuthRequiredRequest(this);
        }
    }
}
