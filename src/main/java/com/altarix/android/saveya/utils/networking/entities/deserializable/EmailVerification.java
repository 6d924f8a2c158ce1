package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Status of one email verification, all held as raw strings. dateCreated is stored as text and
 * never parsed into a date here.
 */
public class EmailVerification {
    private String id;
    private String email;
    private String hash;
    private String dateCreated;
    private String dateCompleted;
    private String dateCanceled;

    public void setDateCanceled(String dateCanceled) {
        this.dateCanceled = dateCanceled;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
