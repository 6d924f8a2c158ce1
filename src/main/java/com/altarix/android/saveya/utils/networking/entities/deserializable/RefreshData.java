package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The tokens of a session refresh, under the slots RefreshDataDeserializer fills: the access
 * token and its expiry in accessToken and refreshToken, the refresh token and its expiry in
 * expiresAt and tokenType.
 */
public class RefreshData {
    private String accessToken;
    private String refreshToken;
    private String expiresAt;
    private String tokenType;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenType() {
        return tokenType;
    }
}
