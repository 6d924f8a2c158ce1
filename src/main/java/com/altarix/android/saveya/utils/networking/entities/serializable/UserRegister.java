/*
 * Builds an immutable registration body through a Builder whose five setters can be called in any
 * order and more than once, with the last value winning. The private constructor maps the
 * builder's email to username and its phone to phoneNumber, so the getter names differ from the
 * setter names. Any field that was never set stays null.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * A new account: the e-mail is its username.
 */
public class UserRegister {
    private final String username;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String phoneNumber;
    private final String signupDevicePhoneNumber;

    private UserRegister(Builder builder) {
        this.username = builder.email;
        this.password = builder.password;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.phoneNumber = builder.phone;
        // The builder has no setter for this field, so it is always null.
        this.signupDevicePhoneNumber = null;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSignupDevicePhoneNumber() {
        return signupDevicePhoneNumber;
    }

    public static class Builder {
        private String email;
        private String password;
        private String firstName;
        private String lastName;
        private String phone;

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserRegister build() {
            // Nothing is checked here, so a missing email or password passes through as null.
            return new UserRegister(this);
        }
    }
}
