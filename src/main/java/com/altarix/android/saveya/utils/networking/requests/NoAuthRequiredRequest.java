/*
 * Sends no Authorization header, because getToken returns null and ApiRequest.getHeaders treats
 * that as having no token; any authState given to the builder is never read.
 */
package com.altarix.android.saveya.utils.networking.requests;

/**
 * A call sent with no token: the logins and the calls open to anyone.
 */
public class NoAuthRequiredRequest extends ApiRequest {

    private NoAuthRequiredRequest(Builder builder) {
        super(builder);
    }

    @Override
    protected String getToken() {
        return null;
    }

    public static class Builder extends ApiRequest.Builder<Builder> {

        public NoAuthRequiredRequest build() {
            return new NoAuthRequiredRequest(this);
        }
    }
}
