/*
 * Holds a phone verification record as nine strings, each with a setter. Nothing here converts or
 * checks them.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A phone verification as PhoneVerificationDeserializer fills it, all held as text.
 */
public class PhoneVerification {
    private String id;
    private String methodName;
    private String phoneNumber;
    private String code;
    private String hash;
    /**
     * The attempt count stays text, such as "2", so any caller that needs a number must parse it.
     */
    private String attempts;
    /**
     * The three dates are stored as received and are not parsed. Each stays null until its setter
     * is called.
     */
    private String dateCreated;
    private String dateCompleted;
    private String dateCanceled;

    public void setId(String id) {
        this.id = id;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateCompleted(String dateCompleted) {
        this.dateCompleted = dateCompleted;
    }

    public void setDateCanceled(String dateCanceled) {
        this.dateCanceled = dateCanceled;
    }
}
