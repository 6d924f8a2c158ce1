/*
 * Holds one history entry as text and parcels it so it can pass between Android components. The
 * Parcel constructor and writeToParcel must read and write the five strings in the same order. The
 * two numeric getters parse the stored text again on every call.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code of a past purchase: its merchant and what it cost and held.
 */
public class HistoryCode implements Parcelable {
    /**
     * Parceled first, so it must stay first in both the Parcel constructor and writeToParcel.
     */
    private String id;
    private String dispositionPrice;
    private String dispositionBalance;
    private String merchantName;
    private String merchantLogoUrl;

    public HistoryCode() {
    }

    /**
     * Reads in the exact order that writeToParcel writes. All five fields are strings, so swapping
     * two reads would not fail; it would quietly put values in the wrong fields.
     */
    protected HistoryCode(Parcel in) {
        id = in.readString();
        dispositionPrice = in.readString();
        dispositionBalance = in.readString();
        merchantName = in.readString();
        merchantLogoUrl = in.readString();
    }

    public static final Creator<HistoryCode> CREATOR = new Creator<HistoryCode>() {
        @Override
        public HistoryCode createFromParcel(Parcel in) {
            return new HistoryCode(in);
        }

        @Override
        public HistoryCode[] newArray(int size) {
            return new HistoryCode[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public void setDispositionPrice(String dispositionPrice) {
        this.dispositionPrice = dispositionPrice;
    }

    public void setDispositionBalance(String dispositionBalance) {
        this.dispositionBalance = dispositionBalance;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getLogoUrl() {
        return merchantLogoUrl;
    }

    /**
     * Parses the text on each call, so "25.00" gives 25.0. Text that is not a number throws
     * NumberFormatException, and a balance that was never set throws NullPointerException.
     */
    public Double getBalance() {
        return Double.valueOf(dispositionBalance);
    }

    /**
     * Parses the price text the same way getBalance does, with the same exceptions on bad or null
     * text.
     */
    public Double getPurchasePrice() {
        return Double.valueOf(dispositionPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dispositionPrice);
        dest.writeString(dispositionBalance);
        dest.writeString(merchantName);
        dest.writeString(merchantLogoUrl);
    }
}
