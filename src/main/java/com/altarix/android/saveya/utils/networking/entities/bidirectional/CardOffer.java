package com.altarix.android.saveya.utils.networking.entities.bidirectional;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable offer from a single seller. sellerId is final and is set only by a constructor.
 */
public class CardOffer implements Parcelable {
    private String label;
    private final String sellerId;
    private String category;
    private String offerValue;
    private String currency;
    private String description;
    private String expirationDate;
    private String termsUrl;
    private String imageUrl;
    private String status;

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
     * Index order is sellerId, offerValue, expirationDate, currency, description, termsUrl,
     * imageUrl, status, category, label. This matches writeToParcel, not field order.
     */
    public CardOffer(Parcel in) {
        // 10 entries, which must equal the written length or readStringArray throws.
        String[] stringContainer = new String[10];
        in.readStringArray(stringContainer);
        sellerId = stringContainer[0];
        offerValue = stringContainer[1];
        expirationDate = stringContainer[2];
        currency = stringContainer[3];
        description = stringContainer[4];
        termsUrl = stringContainer[5];
        imageUrl = stringContainer[6];
        status = stringContainer[7];
        category = stringContainer[8];
        label = stringContainer[9];
    }

    public CardOffer(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(String offerValue) {
        this.offerValue = offerValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    /**
     * Built from sellerId on every call and never stored. A null sellerId puts the literal "null"
     * into the path.
     */
    public String getOfferInquiryUrl() {
        return String.format("https://api.marketplace.example/sellers/%s/offer-inquiry", sellerId);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order and length as the Parcel constructor reads.
        dest.writeStringArray(new String[]{sellerId, offerValue, expirationDate, currency, description, termsUrl, imageUrl, status, category, label});
    }
}
