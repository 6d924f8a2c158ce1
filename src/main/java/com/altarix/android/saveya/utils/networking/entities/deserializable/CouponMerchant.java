package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Merchant details for coupons, parcelled as an eight-element string array followed by the coupon
 * count.
 */
public class CouponMerchant implements Parcelable {
    private String merchantName;
    private String city;
    private String state;
    private String zipCode;
    private String website;
    private String phoneNumber;
    private String category;
    private String logoUrl;
    private int couponCount;

    public CouponMerchant(){ }

    /**
     * Must mirror writeToParcel: eight strings in the same index order, then the int. Reading the
     * int before the array would misalign every field.
     */
    public CouponMerchant(Parcel in) {
        String[] data = new String[8];

        in.readStringArray(data);
        this.merchantName = data[0];
        this.city = data[1];
        this.state = data[2];
        this.zipCode = data[3];
        this.website = data[4];
        this.phoneNumber = data[5];
        this.category = data[6];
        this.logoUrl = data[7];
        this.couponCount = in.readInt();
    }

    public String getCity() {
        return city;
    }

    /**
     * The merchant's id, which CouponMerchantDeserializer keeps in this slot.
     */
    public String getMerchantName() {
        return merchantName;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[] { this.merchantName,
                this.city,
                this.state,
                this.zipCode,
                this.website,
                this.phoneNumber,
                this.category,
                this.logoUrl});
        // Written after the string array, so the constructor reads it last.
        dest.writeInt(couponCount);
    }

    /**
     * Raw Creator type. The typed helpers make createFromParcel return a CouponMerchant and
     * newArray a CouponMerchant[].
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
