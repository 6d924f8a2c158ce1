package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Verification and subscription flags for a consumer. Both default to false when never set.
 */
public class ConsumerData {
    private boolean verified;
    private boolean subscribed;


    public void setVerified(boolean isVerified) {
        this.verified = isVerified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.subscribed = isSubscribed;
    }


    public boolean isSubscribed() {
        return subscribed;
    }
}
