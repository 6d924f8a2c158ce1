package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A server public key: the fingerprint in modulus and the Base64 key body in exponent.
 */
public class PublicKey {
    private String modulus;
    private String exponent;

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public String getModulus() {
        return modulus;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public String getExponent() {
        return exponent;
    }
}
