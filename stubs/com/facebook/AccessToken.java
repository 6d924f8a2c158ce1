/*
 * Stand-in for the Facebook SDK's access token, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /**
     * The token string.
     */
    public String b() {
        return token;
    }
}
