/*
 * Stand-in for the Facebook SDK's access token, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook;

/**
 * Only the token string is held, unlike the SDK's token.
 */
public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /**
     * The token string.
     */
    public String getToken() {
        return token;
    }
}
