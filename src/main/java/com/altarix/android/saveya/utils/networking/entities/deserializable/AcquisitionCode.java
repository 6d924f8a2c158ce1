/*
 * Holds one acquired code as fourteen string fields. Every field has a setter, but only the code
 * number, merchant, balance and offer amount have getters. Nothing is parsed or validated here, so
 * amounts, dates and the in-progress flag stay exactly as the text that was set, and unset fields
 * stay null.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class AcquisitionCode {
    private String dateAcquired;
    private String id;
    private String codeNumber;
    private String merchant;
    /**
     * Returned by getBalance as raw text. Unlike offerAmount, no class here turns it into a
     * number.
     */
    private String balance;
    /**
     * Kept as text. AcquisitionConfirmation.setCodes passes it to new BigDecimal, so a null or
     * non-numeric offerAmount makes that setter throw.
     */
    private String offerAmount;
    private String accountNumber;
    /**
     * Held as a string rather than a boolean, so its text is stored with no conversion.
     */
    private String balanceInquiryInProgress;
    private String verifiedBalance;
    private String rejectReason;
    /**
     * The three date fields stay as text and are never parsed into dates in this class.
     */
    private String dateOfferExpires;
    private String cardPin;
    private String batchNumber;
    private String dateAccepted;

    public String getCodeNumber() {
        return codeNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Returns the stored text unchanged. AcquisitionConfirmation.setCodes reads it once per code
     * to build its total, so every code passed there needs numeric text here.
     */
    public String getOfferAmount() {
        return offerAmount;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    public String getBalance() {
        return balance;
    }

    public void setCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVerifiedBalance(String verifiedBalance) {
        this.verifiedBalance = verifiedBalance;
    }

    public void setDateAcquired(String dateAcquired) {
        this.dateAcquired = dateAcquired;
    }


    public void setDateAccepted(String dateAccepted) {
        this.dateAccepted = dateAccepted;
    }

    public void setDateOfferExpires(String dateOfferExpires) {
        this.dateOfferExpires = dateOfferExpires;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBalanceInquiryInProgress(String balanceInquiryInProgress) {
        this.balanceInquiryInProgress = balanceInquiryInProgress;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
