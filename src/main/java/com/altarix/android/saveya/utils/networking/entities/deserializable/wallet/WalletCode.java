/*
 * Carries one wallet code's ten strings and three flags, and lets Android pass it between
 * components as a Parcelable. The Parcel constructor reads the ten strings and then three bytes in
 * exactly the order writeToParcel writes them. CREATOR is the entry point the framework uses to
 * rebuild an instance from a parcel. Outside parceling, fields are set and read one at a time
 * through setters and getters, with no checks on the values.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code of the wallet, as WalletDeserializer fills it and Barcode reads it.
 */
public class WalletCode implements Parcelable {
    private String status;
    private String accountNumber;
    private String pin;
    private String balance;
    private String encoding;
    private String barcode;
    private String balanceVerificationDate;
    private String balanceInquiryUrl;
    private String hideUrl;
    private String datePurchased;
    private boolean balanceInquiryInProgress;
    private boolean consumerUploaded;
    private boolean latestBalanceInquirySuccessful;

    public WalletCode() {
    }

    /**
     * Reads by position, because a Parcel carries no field names: adding, removing or reordering
     * one read here without the same change in writeToParcel shifts every later value into the
     * wrong field.
     */
    protected WalletCode(Parcel in) {
        status = in.readString();
        accountNumber = in.readString();
        pin = in.readString();
        balance = in.readString();
        encoding = in.readString();
        barcode = in.readString();
        balanceVerificationDate = in.readString();
        balanceInquiryUrl = in.readString();
        hideUrl = in.readString();
        datePurchased = in.readString();
        // Each flag arrives as one byte, and any non-zero byte becomes true, which matches the 1
        // or 0 that writeToParcel writes.
        balanceInquiryInProgress = in.readByte() != 0;
        consumerUploaded = in.readByte() != 0;
        latestBalanceInquirySuccessful = in.readByte() != 0;
    }

    /**
     * The framework finds this by reflection when unparceling, so it has to stay public, static,
     * final and named exactly CREATOR.
     */
    public static final Creator<WalletCode> CREATOR = new Creator<WalletCode>() {
        @Override
        public WalletCode createFromParcel(Parcel in) {
            return new WalletCode(in);
        }

        @Override
        public WalletCode[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills with
            // createFromParcel results.
            return new WalletCode[size];
        }
    };

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBalanceVerificationDate(String balanceVerificationDate) {
        this.balanceVerificationDate = balanceVerificationDate;
    }

    public String getBalanceVerificationDate() {
        return balanceVerificationDate;
    }

    public void setBalanceInquiryUrl(String balanceInquiryUrl) {
        this.balanceInquiryUrl = balanceInquiryUrl;
    }

    public String getBalanceInquiryUrl() {
        return balanceInquiryUrl;
    }

    public void setHideUrl(String hideUrl) {
        this.hideUrl = hideUrl;
    }

    public String getHideUrl() {
        return hideUrl;
    }

    public void setDatePurchased(String datePurchased) {
        this.datePurchased = datePurchased;
    }

    public String getDatePurchased() {
        return datePurchased;
    }

    public void setBalanceInquiryInProgress(boolean balanceInquiryInProgress) {
        this.balanceInquiryInProgress = balanceInquiryInProgress;
    }

    public boolean isBalanceInquiryInProgress() {
        return balanceInquiryInProgress;
    }

    public void setConsumerUploaded(boolean consumerUploaded) {
        this.consumerUploaded = consumerUploaded;
    }

    public boolean isConsumerUploaded() {
        return consumerUploaded;
    }

    public void setLatestBalanceInquirySuccessful(boolean latestBalanceInquirySuccessful) {
        this.latestBalanceInquirySuccessful = latestBalanceInquirySuccessful;
    }

    public boolean isLatestBalanceInquirySuccessful() {
        return latestBalanceInquirySuccessful;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true here because every field
        // is a string or a boolean.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, in the constructor's order; writeString accepts null, so a field that
        // was never set comes back as null after the round trip.
        dest.writeString(status);
        dest.writeString(accountNumber);
        dest.writeString(pin);
        dest.writeString(balance);
        dest.writeString(encoding);
        dest.writeString(barcode);
        dest.writeString(balanceVerificationDate);
        dest.writeString(balanceInquiryUrl);
        dest.writeString(hideUrl);
        dest.writeString(datePurchased);
        // The three flags go last, one byte each: 1 for true and 0 for false.
        dest.writeByte((byte) (balanceInquiryInProgress ? 1 : 0));
        dest.writeByte((byte) (consumerUploaded ? 1 : 0));
        dest.writeByte((byte) (latestBalanceInquirySuccessful ? 1 : 0));
    }
}
