package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A code awaiting use, held entirely as raw strings. faceValue, expirationDate and purchaseDate
 * are not parsed or checked here, and only voucherCode can be read back.
 */
public class PendingCode {
    private String voucherCode;
    private String pinNumber;
    private String serialNumber;
    private String barcode;
    private String merchantName;
    private String faceValue;
    private String expirationDate;
    private String currency;
    private String purchaseDate;
    private String status;
    private String redemptionUrl;
    private String activationUrl;
    private String issuer;
    private String notes;
    private String termsUrl;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setRedemptionUrl(String redemptionUrl) {
        this.redemptionUrl = redemptionUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }


    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
