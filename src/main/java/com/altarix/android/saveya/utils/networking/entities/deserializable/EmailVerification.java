package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Status of one email verification, all held as raw strings. sentAt is stored as text and never
 * parsed into a date here.
 */
public class EmailVerification {
    private String emailAddress;
    private String status;
    private String verificationToken;
    private String sentAt;
    private String redirectUrl;
    private String subject;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setVerificationToken(String verificationToken) {
        this.verificationToken = verificationToken;
    }
}
