/*
 * Stores fifteen string fields for a pending code: offer and total amounts, last known balance,
 * barcode, account number, PIN, date added, merchant name, merchant links and the URLs used for
 * accepting, rejecting and balance inquiries. Every field has a setter and starts null.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A code awaiting use, held entirely as raw strings. None is parsed or checked here, and only id
 * can be read back.
 */
public class PendingCode {
    private String id;
    /**
     * Kept separate from totalOfferAmount; nothing here derives one from the other.
     */
    private String offerAmount;
    /**
     * The accept, reject and balance inquiry URLs are stored as given and are not requested by
     * this class.
     */
    private String acceptOfferUrl;
    private String balanceInquiryUrl;
    private String barcode;
    private String accountNumber;
    private String dateAdded;
    private String pin;
    /**
     * Held as text rather than as a count or a boolean.
     */
    private String balanceInquiriesInProgress;
    private String rejectOfferUrl;
    private String merchantUrl;
    private String merchantLogoUrl;
    /**
     * Set on its own through setTotalOfferAmount and not computed from offerAmount.
     */
    private String totalOfferAmount;
    private String lastKnownBalance;
    private String merchantName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setBalanceInquiriesInProgress(String balanceInquiriesInProgress) {
        this.balanceInquiriesInProgress = balanceInquiriesInProgress;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setRejectOfferUrl(String rejectOfferUrl) {
        this.rejectOfferUrl = rejectOfferUrl;
    }

    public void setBalanceInquiryUrl(String balanceInquiryUrl) {
        this.balanceInquiryUrl = balanceInquiryUrl;
    }

    public void setAcceptOfferUrl(String acceptOfferUrl) {
        this.acceptOfferUrl = acceptOfferUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }


    public void setTotalOfferAmount(String totalOfferAmount) {
        this.totalOfferAmount = totalOfferAmount;
    }

    public void setLastKnownBalance(String lastKnownBalance) {
        this.lastKnownBalance = lastKnownBalance;
    }
}
