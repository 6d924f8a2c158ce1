package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Phone and email verification flags for a consumer. Both default to false when never set.
 */
public class ConsumerData {
    private boolean phoneVerified;
    private boolean emailVerified;


    public void setPhoneVerified(boolean isPhoneVerified) {
        this.phoneVerified = isPhoneVerified;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setEmailVerified(boolean isEmailVerified) {
        this.emailVerified = isEmailVerified;
    }


    public boolean isEmailVerified() {
        return emailVerified;
    }
}
