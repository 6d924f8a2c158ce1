/*
 * Holds one code's data as strings plus one boolean, each with a setter. Nothing here parses or
 * validates the values.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * One purchased code as SaveyaBarcodeDeserializer fills it.
 */
public class SaveyaBarcode {
    /**
     * The date is kept as the text it was given and is not parsed.
     */
    private String balanceVerificationDate;
    private String barcode;
    private String accountNumber;
    /**
     * The balance stays text, such as "25.00"; this class does no numeric conversion.
     */
    private String lastKnownBalance;
    private String balanceInquiryUrl;
    private String hideUrl;
    /**
     * Held exactly as the text it was given; this class does not interpret it.
     */
    private String balanceInquiriesInProgress;
    private String dateAdded;
    /**
     * The only primitive field, so it reads false until setConsumerUploaded is called.
     */
    private boolean consumerUploaded;
    private String pin;
    private String eventCode;

    public void setBalanceVerificationDate(String balanceVerificationDate) {
        this.balanceVerificationDate = balanceVerificationDate;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setLastKnownBalance(String lastKnownBalance) {
        this.lastKnownBalance = lastKnownBalance;
    }

    public void setBalanceInquiryUrl(String balanceInquiryUrl) {
        this.balanceInquiryUrl = balanceInquiryUrl;
    }

    public void setHideUrl(String hideUrl) {
        this.hideUrl = hideUrl;
    }

    public void setBalanceInquiriesInProgress(String balanceInquiriesInProgress) {
        this.balanceInquiriesInProgress = balanceInquiriesInProgress;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setConsumerUploaded(boolean consumerUploaded) {
        this.consumerUploaded = consumerUploaded;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
