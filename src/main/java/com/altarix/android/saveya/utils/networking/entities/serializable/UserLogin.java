/*
 * Immutable login body holding a username, a password and a stay-logged-in flag. The client id and
 * secret getters return AppAuthentication's constants instead of stored fields.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * A user login, sent with the app's client credentials.
 */
public class UserLogin {
    private final String username;
    private final String password;
    private final boolean stayLoggedIn;

    public UserLogin(String username, String password, boolean stayLoggedIn) {
        this.username = username;
        this.password = password;
        this.stayLoggedIn = stayLoggedIn;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        // Read from AppAuthentication, so changing that constant changes what every login carries.
        return AppAuthentication.CLIENT_ID;
    }

    public String getClientSecret() {
        return AppAuthentication.CLIENT_SECRET;
    }

    public boolean isStayLoggedIn() {
        return stayLoggedIn;
    }
}
