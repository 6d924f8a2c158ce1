package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon details, parcelled as one ten-element string array so a coupon can pass between Android
 * components.
 */
public class Coupon implements Parcelable {
    private String title;
    private String description;
    private String barcodeValue;
    private String expirationDate;
    private String redemptionUrl;
    private String imageUrl;
    private String discountAmount;
    private String merchantName;
    private String merchantLogoUrl;
    private String shareUrl;

    public Coupon(){}

    /**
     * Reads the array that writeToParcel wrote. The array size must stay ten and the index order
     * must match the write order exactly, or fields land in the wrong place. Adding a field means
     * changing the size, the indexes and writeToParcel together.
     */
    public Coupon(Parcel in) {
        String[] data = new String[10];

        in.readStringArray(data);
        this.title = data[0];
        this.description = data[1];
        this.barcodeValue = data[2];
        this.expirationDate = data[3];
        this.redemptionUrl = data[4];
        this.imageUrl = data[5];
        this.discountAmount = data[6];
        this.merchantName = data[7];
        this.merchantLogoUrl = data[8];
        this.shareUrl = data[9];
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRedemptionUrl() {
        return redemptionUrl;
    }

    public void setBarcodeValue(String barcodeValue) {
        this.barcodeValue = barcodeValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setRedemptionUrl(String redemptionUrl) {
        this.redemptionUrl = redemptionUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    /**
     * The coupon's code travels in the merchantLogoUrl slot, where CouponDeserializer puts it.
     */
    public String getCouponCode() {
        return merchantLogoUrl;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The element order here defines the parcel layout that Coupon(Parcel) reads back.
        dest.writeStringArray(new String[] { this.title,
                this.description,
                this.barcodeValue,
                this.expirationDate,
                this.redemptionUrl,
                this.imageUrl,
                this.discountAmount,
                this.merchantName,
                this.merchantLogoUrl,
                this.shareUrl});
    }

    /**
     * Raw Creator type. createFromParcel and newArray delegate to typed helpers, so they still
     * return Coupon and Coupon[].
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
