/*
 * Immutable body wrapping one email hash string, set by the constructor and returned unchanged by
 * its getter.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * The hash of an e-mail verification link.
 */
public class EmailVerifyHash {
    private final String emailHash;

    public EmailVerifyHash(String emailHash) {
        this.emailHash = emailHash;
    }

    public String getEmailHash() {
        return emailHash;
    }
}
