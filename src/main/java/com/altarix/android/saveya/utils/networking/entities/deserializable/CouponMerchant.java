/*
 * Holds a coupon merchant's eight string fields and a coupon count, and implements Parcelable so a
 * merchant can be passed between Android components. writeToParcel writes the strings as one array
 * and then the count as an int. The Parcel constructor reads them back in that order, so both
 * sides must stay aligned. CREATOR sends unparceling through that constructor.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponMerchant implements Parcelable {
    private String id;
    private String name;
    private String url;
    private String logoUrl;
    private String couponTerm;
    private String feedMerchantId;
    private String category;
    private String categoryUrl;
    /**
     * The only non-string field. It defaults to 0 and travels after the string array instead of
     * inside it.
     */
    private int couponCount;

    public CouponMerchant(){ }

    public CouponMerchant(Parcel in) {
        // Eight slots to match the array written by writeToParcel. readStringArray throws if the
        // length it reads differs.
        String[] data = new String[8];

        in.readStringArray(data);
        this.id = data[0];
        this.name = data[1];
        this.url = data[2];
        this.logoUrl = data[3];
        this.couponTerm = data[4];
        this.feedMerchantId = data[5];
        this.category = data[6];
        this.categoryUrl = data[7];
        // Read after the array because writeToParcel writes the int last; reading it first would
        // misread the stream.
        this.couponCount = in.readInt();
    }

    public String getName() {
        return name;
    }

    /**
     * The merchant's id, which CouponMerchantDeserializer keeps in this slot.
     */
    public String getId() {
        return id;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int describeContents() {
        // Zero because only strings and an int are written.
        return 0;
    }

    public void setCouponTerm(String couponTerm) {
        this.couponTerm = couponTerm;
    }

    public void setFeedMerchantId(String feedMerchantId) {
        this.feedMerchantId = feedMerchantId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Array positions here must match the indexes the Parcel constructor assigns, from id at 0
        // to categoryUrl at 7.
        dest.writeStringArray(new String[] { this.id,
                this.name,
                this.url,
                this.logoUrl,
                this.couponTerm,
                this.feedMerchantId,
                this.category,
                this.categoryUrl});
        dest.writeInt(couponCount);
    }

    /**
     * Raw Creator, so both overrides return Object. They delegate to typed helpers, which build a
     * CouponMerchant and a CouponMerchant[].
     */
    public static final Parcelable.Creator<CouponMerchant> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createCouponMerchant(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createCouponMerchantArray(i);
        }

        public CouponMerchant createCouponMerchant(Parcel in) {
            return new CouponMerchant(in);
        }

        public CouponMerchant[] createCouponMerchantArray(int size) {
            return new CouponMerchant[size];
        }
    };
}
