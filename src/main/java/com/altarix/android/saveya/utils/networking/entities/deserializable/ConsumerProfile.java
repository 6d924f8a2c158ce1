/*
 * Holds a consumer's first name, last name, email and phone as strings. All four have setters
 * only, and nothing validates or formats them.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ConsumerProfile {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
