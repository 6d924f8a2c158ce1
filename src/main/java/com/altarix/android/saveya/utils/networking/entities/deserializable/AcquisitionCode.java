package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Holds one code from an acquisition response as raw strings. No field is parsed or checked here.
 */
public class AcquisitionCode {
    private String giftCardType;
    private String accountNumber;
    private String serialNumber;
    private String expirationDate;
    private String status;
    /**
     * Kept as text. AcquisitionConfirmation.setCodes passes it to new BigDecimal, so a null or
     * non-numeric amount makes that setter throw.
     */
    private String amount;
    private String merchantName;
    private String referenceNumber;
    private String barcode;
    private String redemptionUrl;
    private String activationCode;
    private String cardPin;
    private String termsUrl;
    private String currency;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAmount() {
        return amount;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public String getStatus() {
        return status;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGiftCardType(String giftCardType) {
        this.giftCardType = giftCardType;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setRedemptionUrl(String redemptionUrl) {
        this.redemptionUrl = redemptionUrl;
    }
}
