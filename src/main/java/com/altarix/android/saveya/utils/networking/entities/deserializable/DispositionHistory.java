/*
 * Holds one order-history entry and makes it Parcelable: confirmation date, order number, balance,
 * total price, order URL, status and a list of HistoryCode entries. Amounts and the date stay as
 * text and are converted only when their getters run, so bad text fails when read, not when set.
 * The Parcel constructor and writeToParcel share one field order, with the list carried through
 * HistoryCode.CREATOR.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.text.WordUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DispositionHistory implements Parcelable {
    private String dateConfirmed;
    private String orderNumber;
    private String balance;
    private String totalPrice;
    private String consumerOrderUrl;
    /**
     * Starts empty rather than null, so getHistoryCodes returns a list before any setter runs. A
     * list replaced with null is written as null and comes back as null from createTypedArrayList.
     */
    private List<HistoryCode> historyCodes = new ArrayList<>();
    private String status;

    public DispositionHistory() {
    }

    /**
     * Field order must match writeToParcel. status comes before historyCodes in both.
     */
    protected DispositionHistory(Parcel in) {
        dateConfirmed = in.readString();
        orderNumber = in.readString();
        balance = in.readString();
        totalPrice = in.readString();
        consumerOrderUrl = in.readString();
        status = in.readString();
        historyCodes = in.createTypedArrayList(HistoryCode.CREATOR);
    }

    public static final Creator<DispositionHistory> CREATOR = new Creator<DispositionHistory>() {
        @Override
        public DispositionHistory createFromParcel(Parcel in) {
            return new DispositionHistory(in);
        }

        @Override
        public DispositionHistory[] newArray(int size) {
            return new DispositionHistory[size];
        }
    };

    public List<HistoryCode> getHistoryCodes() {
        return historyCodes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Replaces the list reference instead of copying its elements.
     */
    public void setHistoryCodes(List<HistoryCode> historyCodes) {
        this.historyCodes = historyCodes;
    }

    /**
     * Underscores become spaces before the text goes to WordUtils.capitalizeFully. A null status
     * throws NullPointerException.
     */
    public String getDisplayName() {
        // For example "PENDING_REVIEW" and "pending_review" both become "Pending Review", because
        // capitalizeFully also lowercases the rest of each word.
        return WordUtils.capitalizeFully(status.replace("_", " "));
    }


    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Parses on every call. A null totalPrice throws NullPointerException, and non-numeric text
     * throws NumberFormatException.
     */
    public Double getTotalPrice(){
        return Double.parseDouble(totalPrice);
    }

    public void setConsumerOrderUrl(String consumerOrderUrl) {
        this.consumerOrderUrl = consumerOrderUrl;
    }

    public String getConsumerOrderUrl(){
        return consumerOrderUrl;
    }

    public void setDateConfirmed(String dateConfirmed){
        this.dateConfirmed = dateConfirmed;
    }

    public String getDateConfirmed() {
        return dateConfirmed;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormattedDate() throws ParseException {
        // The source pattern ends in a zone designator, and the output is two-digit month, day and
        // year. The output formatter uses the device's default time zone, so the printed day can
        // differ from the day in the source text. Text that does not match the pattern throws
        // ParseException.
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yy", Locale.US);

        // Both formatters are created on each call, so no formatter is shared between calls or
        // threads.
        return sdfDestination.format(sdfSource.parse(getDateConfirmed()));
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Follows the same parsing rules as getTotalPrice.
     */
    public Double getBalance(){
        return Double.parseDouble(balance);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them; changing one side
        // alone corrupts every later field.
        dest.writeString(dateConfirmed);
        dest.writeString(orderNumber);
        dest.writeString(balance);
        dest.writeString(totalPrice);
        dest.writeString(consumerOrderUrl);
        dest.writeString(status);
        dest.writeTypedList(historyCodes);
    }
}
