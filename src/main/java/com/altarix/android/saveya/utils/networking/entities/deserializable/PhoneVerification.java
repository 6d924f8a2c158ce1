package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A phone verification as PhoneVerificationDeserializer fills it, all held as text.
 */
public class PhoneVerification {
    private String phoneNumber;
    private String countryCode;
    private String verificationCode;
    private String status;
    private String message;
    private String expiresAt;
    private String requestId;
    private String deviceId;
    private String carrier;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
