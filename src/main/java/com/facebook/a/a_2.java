package com.facebook.a;

import com.facebook.AccessToken;
import com.facebook.internal.ab;

import java.io.Serializable;

/**
 * Pair of token string and application id, used as the map key in c_2.
 */
class a_2 implements Serializable {
    private final String a;
    private final String b;

    public a_2(AccessToken accessToken) {
        this(accessToken.b(), com.facebook.h.i());
    }

    public a_2(String accessTokenString, String applicationId) {
        // When ab.a returns true for the token string, null is stored in its place.
        this.a = ab.a((String) accessTokenString) ? null : accessTokenString;
        this.b = applicationId;
    }

    /**
     * Serialisation writes an a_3 instead. Its readResolve rebuilds an a_2 through the
     * two-argument constructor.
     */
    private Object writeReplace() {
        return new a_3(this.a, this.b);
    }

    public String a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }

    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        if (ab.a((Object) other.a, (Object) this.a) && ab.a((Object) other.b, (Object) this.b)) {
            z = true;
        }
        return z;
    }

    /**
     * A null field hashes as 0, and the two hashes are XORed.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.a == null ? 0 : this.a.hashCode();
        if (this.b != null) {
            i = this.b.hashCode();
        }
        return i ^ hashCode;
    }

    static class a_3 implements Serializable {
        private final String a;
        private final String b;

        private a_3(String tokenString, String applicationId) {
            this.a = tokenString;
            this.b = applicationId;
        }

        private Object readResolve() {
            return new a_2(this.a, this.b);
        }
    }
}
