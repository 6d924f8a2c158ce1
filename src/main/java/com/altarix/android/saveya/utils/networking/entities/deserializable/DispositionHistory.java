package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.text.WordUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One history entry. Amount and balance stay strings until their getters parse them to Double.
 */
public class DispositionHistory implements Parcelable {
    private String historyType;
    private String note;
    private String balance;
    private String amount;
    private String transactionDate;
    /**
     * Starts empty rather than null, though setHistoryCodes and the parcel constructor can replace
     * it.
     */
    private List<HistoryCode> historyCodes = new ArrayList<>();
    private String codeName;

    public DispositionHistory() {
    }

    /**
     * Field order must match writeToParcel. codeName comes before historyCodes in both.
     */
    protected DispositionHistory(Parcel in) {
        historyType = in.readString();
        note = in.readString();
        balance = in.readString();
        amount = in.readString();
        transactionDate = in.readString();
        codeName = in.readString();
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

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setHistoryCodes(List<HistoryCode> historyCodes) {
        this.historyCodes = historyCodes;
    }

    /**
     * Underscores become spaces before the text goes to WordUtils.capitalizeFully. A null codeName throws
     * NullPointerException.
     */
    public String getDisplayName() {
        return WordUtils.capitalizeFully(codeName.replace("_", " "));
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Parses on every call. A null amount throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public Double getAmount(){
        return Double.parseDouble(amount);
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionDate(){
        return transactionDate;
    }

    public void setHistoryType(String historyType){
        this.historyType = historyType;
    }

    public String getHistoryType() {
        return historyType;
    }

    public void setNote(String note) {
        this.note = note;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Converts text in the yyyy-MM-dd'T'HH:mm:ssz form to MM/dd/yy. Text not in the source form
     * throws ParseException.
     */
    public String getFormattedDate() throws ParseException {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MM/dd/yy", Locale.US);

        return sdfDestination.format(sdfSource.parse(getHistoryType()));
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNote() {
        return note;
    }

    /**
     * Follows the same parsing rules as getAmount.
     */
    public Double getBalance(){
        return Double.parseDouble(balance);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(historyType);
        dest.writeString(note);
        dest.writeString(balance);
        dest.writeString(amount);
        dest.writeString(transactionDate);
        dest.writeString(codeName);
        dest.writeTypedList(historyCodes);
    }
}
