package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A balance verification inquiry and the balance it found, all kept as unvalidated strings.
 */
public class BVSInquiry {
    private String lastKnownBalance;
    private String balanceVerificationDate;
    private String id;
    private String token;
    private String transactionId;

    public void setLastKnownBalance(String lastKnownBalance) {
        this.lastKnownBalance = lastKnownBalance;
    }

    public void setBalanceVerificationDate(String balanceVerificationDate) {
        this.balanceVerificationDate = balanceVerificationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The card's balance after the inquiry.
     */
    public String getLastKnownBalance() {
        return lastKnownBalance;
    }

    /**
     * The date the balance was checked.
     */
    public String getBalanceVerificationDate() {
        return balanceVerificationDate;
    }
}
