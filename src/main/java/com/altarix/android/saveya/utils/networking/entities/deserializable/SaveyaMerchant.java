package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;

import java.math.BigDecimal;

/**
 * A merchant, under the slots its deserializers and readers agree on: the logo in street, the
 * stock levels link in city, the savings percent in state, the listings count in zip, the upload
 * link in phone and the intake form link in logoUrl. Travels between screens as the "SM" extra.
 */
public class SaveyaMerchant implements Parcelable {
    private String id;
    private String name;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private String logoUrl;
    private String slug;
    private String[] categories;
    private boolean active;
    private BigDecimal minValue;
    private BigDecimal maxValue;
    private BigDecimal discountRate;
    private BigDecimal commission;

    public SaveyaMerchant() {
    }

    protected SaveyaMerchant(Parcel in) {
        id = in.readString();
        name = in.readString();
        street = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        phone = in.readString();
        logoUrl = in.readString();
        slug = in.readString();
        categories = in.createStringArray();
        active = in.readByte() != 0;
        minValue = (BigDecimal) in.readSerializable();
        maxValue = (BigDecimal) in.readSerializable();
        discountRate = (BigDecimal) in.readSerializable();
        commission = (BigDecimal) in.readSerializable();
    }

    public static final Creator<SaveyaMerchant> CREATOR = new Creator<SaveyaMerchant>() {
        @Override
        public SaveyaMerchant createFromParcel(Parcel in) {
            return new SaveyaMerchant(in);
        }

        @Override
        public SaveyaMerchant[] newArray(int size) {
            return new SaveyaMerchant[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    /**
     * The category names joined for analytics; "N/A" when there are none.
     */
    public String getCategory() {
        return AnalyticsFacade.joinArray(categories == null ? new String[0] : categories);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setMinValue(BigDecimal minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(phone);
        dest.writeString(logoUrl);
        dest.writeString(slug);
        dest.writeStringArray(categories);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeSerializable(minValue);
        dest.writeSerializable(maxValue);
        dest.writeSerializable(discountRate);
        dest.writeSerializable(commission);
    }
}
