/*
 * Holds one sale record and makes it Parcelable: sale date, batch number, balance and offer totals
 * as text, a Payee, a quantity and a self URL. writeToParcel and the Parcel constructor share one
 * field order, with the Payee nested as its own Parcelable. getFormattedSaleDate turns the stored
 * date text into a short display date.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistorySell implements Parcelable {
    private String saleDate;
    /**
     * The two totals stay as text and are returned unchanged; no getter here converts them to
     * numbers.
     */
    private String totalOfferAmount;
    private String batchNumber;
    private String totalBalance;
    private Payee payee;
    /**
     * Defaults to 0 when never set.
     */
    private int quantity;
    private String selfUrl;

    public HistorySell() {
    }

    /**
     * Read order differs from declaration order but must match writeToParcel exactly: four
     * strings, then selfUrl, quantity and payee.
     */
    protected HistorySell(Parcel in) {
        saleDate = in.readString();
        batchNumber = in.readString();
        totalBalance = in.readString();
        totalOfferAmount = in.readString();
        selfUrl = in.readString();
        quantity = in.readInt();
        // Passes Payee's class loader so readParcelable can find Payee's CREATOR. A payee written
        // as null comes back as null.
        payee = in.readParcelable(Payee.class.getClassLoader());
    }

    public String getSelfUrl() {
        return selfUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPayee(Payee payee) {
        this.payee = payee;
    }

    public void setSelfUrl(String selfUrl) {
        this.selfUrl = selfUrl;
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


    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setTotalOfferAmount(String totalOfferAmount) {
        this.totalOfferAmount = totalOfferAmount;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalOfferAmount() {
        return totalOfferAmount;
    }

    public String getFormattedSaleDate() throws ParseException {
        // Parses saleDate with a pattern ending in a zone designator and prints a two-digit month,
        // day and year in the device's default time zone, so the printed day can differ from the
        // one in the text. Text that does not match the pattern throws ParseException.
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yy", Locale.US);

        return sdfDestination.format(sdfSource.parse(getSaleDate()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: the four strings, then selfUrl, quantity and
        // payee.
        dest.writeString(saleDate);
        dest.writeString(batchNumber);
        dest.writeString(totalBalance);
        dest.writeString(totalOfferAmount);
        dest.writeString(selfUrl);
        dest.writeInt(quantity);
        // Passes the caller's flags on to Payee's own writeToParcel.
        dest.writeParcelable(payee, flags);
    }
}
