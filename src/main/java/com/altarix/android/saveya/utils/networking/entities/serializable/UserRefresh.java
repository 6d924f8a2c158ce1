/*
 * Immutable refresh body that stores only the refresh token. getClientName and getClientKey return
 * AppAuthentication's client id and secret under names that differ from the ones UserLogin uses.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * A request for new session tokens, made with the refresh token and the app's client credentials.
 */
public class UserRefresh {
    private final String refreshToken;

    public UserRefresh(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getClientName() {
        return AppAuthentication.CLIENT_ID;
    }

    public String getClientKey() {
        return AppAuthentication.CLIENT_SECRET;
    }
}
