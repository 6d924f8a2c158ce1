package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Verification state for a consumer's phone and email. Both verified flags start false and change
 * only through their setters.
 */
public class ConsumerVerification {
    private String verificationCode;
    private String phoneNumber;
    private boolean phoneVerified;
    private boolean emailVerified;

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }
}
