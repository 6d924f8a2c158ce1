/*
 * Pairs a key's fingerprint with its key text. Both are stored and returned unchanged.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A server public key: its fingerprint and its Base64 key body.
 */
public class PublicKey {
    private String fingerprint;
    private String key;

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
