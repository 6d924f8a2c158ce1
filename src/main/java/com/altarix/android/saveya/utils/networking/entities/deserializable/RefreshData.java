/*
 * Holds two tokens and their expiries as plain strings, stored and returned unchanged.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The tokens of a session refresh, each with its expiry, as RefreshDataDeserializer fills them.
 */
public class RefreshData {
    private String accessToken;
    /**
     * The expiry text is not parsed or compared here, so its format is whatever the caller
     * supplied.
     */
    private String accessTokenExpires;
    /**
     * These fields match the token fields of UserLoginData by name and type.
     */
    private String refreshToken;
    private String refreshTokenExpires;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessTokenExpires(String accessTokenExpires) {
        this.accessTokenExpires = accessTokenExpires;
    }

    public String getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshTokenExpires(String refreshTokenExpires) {
        this.refreshTokenExpires = refreshTokenExpires;
    }

    public String getRefreshTokenExpires() {
        return refreshTokenExpires;
    }
}
