package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One sale in the history. Dates are stored as strings and parsed only when formatted.
 */
public class HistorySell implements Parcelable {
    private String saleDate;
    private String receivedDate;
    private String merchantName;
    private String cardNumber;
    private Payee payee;
    private int quantity;
    private String status;

    public HistorySell() {
    }

    /**
     * Read order differs from declaration order but must match writeToParcel exactly: four
     * strings, then status, quantity and payee.
     */
    protected HistorySell(Parcel in) {
        saleDate = in.readString();
        merchantName = in.readString();
        cardNumber = in.readString();
        receivedDate = in.readString();
        status = in.readString();
        quantity = in.readInt();
        // Payee's class loader is passed so the nested Parcelable can be rebuilt.
        payee = in.readParcelable(Payee.class.getClassLoader());
    }

    public String getStatus() {
        return status;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPayee(Payee payee) {
        this.payee = payee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Payee getPayee() {
        return payee;
    }

    public static final Creator<HistorySell> CREATOR = new Creator<HistorySell>() {
        @Override
        public HistorySell createFromParcel(Parcel in) {
            return new HistorySell(in);
        }

        @Override
        public HistorySell[] newArray(int size) {
            return new HistorySell[size];
        }
    };

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public int getQuantity() {
        return quantity;
    }


    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    /**
     * Converts the sale date from yyyy-MM-dd'T'HH:mm:ssz text to MM/dd/yy. Text not in that form
     * throws ParseException.
     */
    public String getFormattedSaleDate() throws ParseException {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yy", Locale.US);

        return sdfDestination.format(sdfSource.parse(getSaleDate()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(saleDate);
        dest.writeString(merchantName);
        dest.writeString(cardNumber);
        dest.writeString(receivedDate);
        dest.writeString(status);
        dest.writeInt(quantity);
        // A null payee is written as a null marker and read back as null.
        dest.writeParcelable(payee, flags);
    }
}
