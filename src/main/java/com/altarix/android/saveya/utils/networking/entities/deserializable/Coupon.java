/*
 * Holds one coupon's ten string fields and implements Parcelable so a coupon can be passed between
 * Android components. writeToParcel packs all ten fields into one string array, and the Parcel
 * constructor unpacks that array by position, so both must list the fields in the same order.
 * CREATOR sends unparceling through that constructor.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    private String id;
    private String dateStart;
    private String dateExpiration;
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private String couponImageUrl;
    private String code;
    private String rank;

    /**
     * Leaves every field null for the setters to fill.
     */
    public Coupon(){}

    public Coupon(Parcel in) {
        // Ten slots to match the array that writeToParcel writes. readStringArray fills a
        // preallocated array and throws when the length it reads differs from this one.
        String[] data = new String[10];

        in.readStringArray(data);
        this.id = data[0];
        this.dateStart = data[1];
        this.dateExpiration = data[2];
        this.title = data[3];
        this.description = data[4];
        this.url = data[5];
        this.imageUrl = data[6];
        this.couponImageUrl = data[7];
        this.code = data[8];
        this.rank = data[9];
    }

    public String getDateExpiration() {
        return dateExpiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDescription() {
        return description;
    }

    public void setDateExpiration(String dateExpiration) {
        this.dateExpiration = dateExpiration;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Exposes the code field under a different name; setCode is its setter.
     */
    public String getCouponCode() {
        return code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here sets the index that the Parcel constructor reads each field from. A new
        // field must be added in both places, and the constructor's array must grow with it.
        dest.writeStringArray(new String[] { this.id,
                this.dateStart,
                this.dateExpiration,
                this.title,
                this.description,
                this.url,
                this.imageUrl,
                this.couponImageUrl,
                this.code,
                this.rank});
    }

    /**
     * Declared with a raw Creator, so createFromParcel and newArray return Object. They delegate
     * to typed helpers, so the objects produced are a Coupon and a Coupon[].
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return createCoupon(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createCouponArray(i);
        }

        public Coupon createCoupon(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] createCouponArray(int size) {
            return new Coupon[size];
        }
    };
}
