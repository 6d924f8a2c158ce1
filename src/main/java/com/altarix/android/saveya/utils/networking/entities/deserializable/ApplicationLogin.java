/*
 * Holds a username and a password as plain strings with getters and setters. Neither value is
 * checked, and both are null until set.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ApplicationLogin {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
