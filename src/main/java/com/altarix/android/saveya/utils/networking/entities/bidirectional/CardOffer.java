/*
 * Carries one card offer, with merchant, card, balance, price and rejection details, between
 * Android components as a Parcelable. Each offer is tied to a seller id that is fixed at
 * construction. The other nine fields are filled through plain setters. All ten values travel as
 * one string array whose order writeToParcel and the Parcel constructor must share.
 */
package com.altarix.android.saveya.utils.networking.entities.bidirectional;

import android.os.Parcel;
import android.os.Parcelable;

public class CardOffer implements Parcelable {
    private String merchantLogo;
    /**
     * This field is final, so it is set only by the two constructors. It is the value used to
     * build the offer-inquiry URL.
     */
    private final String sellerId;
    private String listingPrice;
    private String accountNumber;
    private String balance;
    private String merchantId;
    private String pin;
    private String offerAmount;
    private String merchantName;
    private String rejectReason;

    public final static Parcelable.Creator<CardOffer> CREATOR = new Parcelable.Creator<CardOffer>() {
        public CardOffer createFromParcel(Parcel source) {
            return new CardOffer(source);
        }

        @Override
        public CardOffer[] newArray(int size) {
            return new CardOffer[size];
        }
    };

    /**
     * Index order is sellerId, accountNumber, pin, balance, merchantId, offerAmount, merchantName,
     * rejectReason, listingPrice, merchantLogo. This matches writeToParcel, not field order.
     */
    public CardOffer(Parcel in) {
        // The length of ten must match the array written in writeToParcel. A different length
        // would not line up with the written array.
        String[] stringContainer = new String[10];
        in.readStringArray(stringContainer);
        sellerId = stringContainer[0];
        accountNumber = stringContainer[1];
        pin = stringContainer[2];
        balance = stringContainer[3];
        merchantId = stringContainer[4];
        offerAmount = stringContainer[5];
        merchantName = stringContainer[6];
        rejectReason = stringContainer[7];
        listingPrice = stringContainer[8];
        merchantLogo = stringContainer[9];
    }

    /**
     * Only sellerId is set here. Every other field stays null until its setter runs and is
     * parceled as null.
     */
    public CardOffer(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    /**
     * The URL is built by putting sellerId into the path. For sellerId 42, the segment after
     * sellers is 42, and a null sellerId yields the text null.
     */
    public String getOfferInquiryUrl() {
        return String.format("https://api.marketplace.example/sellers/%s/offer-inquiry", sellerId);
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setListingPrice(String listingPrice) {
        this.listingPrice = listingPrice;
    }

    public String getListingPrice() {
        return listingPrice;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sellerId is written first so the Parcel constructor can restore the final field from
        // index 0.
        dest.writeStringArray(new String[]{sellerId, accountNumber, pin, balance, merchantId, offerAmount, merchantName, rejectReason, listingPrice, merchantLogo});
    }
}
