/*
 * Identifies which token and application a group of events belongs to, with value equality and
 * hashing so it can serve as a map key. It serialises through a small proxy, so the stored form is
 * just the two strings.
 */
package com.facebook.appevents;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

/**
 * Pair of token string and application id, used as the map key in AppEventCollection.
 */
class AccessTokenAppIdPair implements Serializable {
    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(AccessToken accessToken) {
        // The application id comes from FacebookSdk's current setting, not from the token.
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        // A null or empty token string is stored as null.
        this.accessTokenString = Utility.isNullOrEmpty(accessTokenString) ? null : accessTokenString;
        this.applicationId = applicationId;
    }

    /**
     * Serialisation writes a SerializationProxyV1 instead. Its readResolve rebuilds an
     * AccessTokenAppIdPair through the two-argument constructor.
     */
    private Object writeReplace() {
        // Only these two strings are written, so any field added to the pair is lost unless the
        // proxy carries it too.
        return new SerializationProxyV1(this.accessTokenString, this.applicationId);
    }

    public String getAccessTokenString() {
        return this.accessTokenString;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AccessTokenAppIdPair)) {
            return false;
        }
        AccessTokenAppIdPair other = (AccessTokenAppIdPair) obj;
        // Both fields must match; because an empty token is stored as null, a pair built from ""
        // equals one built from null.
        return Utility.areObjectsEqual(other.accessTokenString, this.accessTokenString)
                && Utility.areObjectsEqual(other.applicationId, this.applicationId);
    }

    /**
     * A null field hashes as 0, and the two hashes are XORed.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.accessTokenString == null ? 0 : this.accessTokenString.hashCode();
        if (this.applicationId != null) {
            i = this.applicationId.hashCode();
        }
        // For example, both fields null gives 0 ^ 0 = 0, and the same string in both fields also
        // gives 0, since x ^ x = 0.
        return i ^ hashCode;
    }

    /**
     * Its field names and types make up the serialised form, so changing them breaks reading data
     * written earlier.
     */
    static class SerializationProxyV1 implements Serializable {
        private final String accessTokenString;
        private final String appId;

        private SerializationProxyV1(String accessTokenString, String appId) {
            this.accessTokenString = accessTokenString;
            this.appId = appId;
        }

        /**
         * Going through the constructor reapplies the empty-to-null token rule on read.
         */
        private Object readResolve() {
            return new AccessTokenAppIdPair(this.accessTokenString, this.appId);
        }
    }
}
