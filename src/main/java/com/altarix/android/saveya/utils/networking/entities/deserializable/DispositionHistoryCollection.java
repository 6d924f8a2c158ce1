/*
 * Holds one page of DispositionHistory entries and the URL of the next page, and implements
 * Parcelable so a page can be passed between Android components. Entries are appended with
 * addHistory. writeToParcel writes the URL and then the list, which is the order the Parcel
 * constructor reads them.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DispositionHistoryCollection implements Parcelable {
    private String nextPageUrl;
    /**
     * Starts empty so addHistory can append at once. getHistories returns this same list, so
     * changes made through it show up here.
     */
    private List<DispositionHistory> histories = new ArrayList<>();

    public DispositionHistoryCollection() {}

    protected DispositionHistoryCollection(Parcel in) {
        nextPageUrl = in.readString();
        // Replaces the initial empty list with the unparceled one, which is null if a null list
        // was written.
        histories = in.createTypedArrayList(DispositionHistory.CREATOR);
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void addHistory(DispositionHistory history){
        histories.add(history);
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public List<DispositionHistory> getHistories() {
        return histories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The URL must be written before the list to match the constructor's reads.
        dest.writeString(nextPageUrl);
        dest.writeTypedList(histories);
    }

    public static final Creator<DispositionHistoryCollection> CREATOR = new Creator<DispositionHistoryCollection>() {
        @Override
        public DispositionHistoryCollection createFromParcel(Parcel in) {
            return new DispositionHistoryCollection(in);
        }

        @Override
        public DispositionHistoryCollection[] newArray(int size) {
            return new DispositionHistoryCollection[size];
        }
    };
}
