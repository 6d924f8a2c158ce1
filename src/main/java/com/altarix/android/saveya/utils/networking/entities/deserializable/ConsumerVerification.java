/*
 * Records a consumer verification with an id, creation-date text and phone and email flags. Every
 * field has a setter only; the flags default to false and the strings to null.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ConsumerVerification {
    private String id;
    private String dateCreated;
    private boolean phoneVerified;
    private boolean emailVerified;

    public void setId(String id) {
        this.id = id;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }
}
