/*
 * Holds a merchant's descriptive strings, its category names, a listing flag and four decimal
 * amounts. It parcels them so a merchant can travel between screens. The Parcel constructor and
 * writeToParcel handle fifteen values in one fixed order, so a new field must go in at the same
 * position in both. Null strings, a null array and null BigDecimals all pass through the Parcel.
 * getCategory is the only getter that does more than return a field.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;

import java.math.BigDecimal;

/**
 * A merchant with its logo, its stock levels, upload and intake form links, its savings percent
 * and its listings count. Travels between screens as the "SM" extra.
 */
public class SaveyaMerchant implements Parcelable {
    private String id;
    private String name;
    private String logoUrl;
    private String stockLevelsUrl;
    /**
     * The savings percent and the listing count are kept as text, not numbers, so callers must
     * format or parse them.
     */
    private String savingsPercent;
    private String totalListingsAvailable;
    private String postConsumerMerchantCodeUrl;
    private String codeIntakeFormUrl;
    private String slug;
    /**
     * May be null; getCategory substitutes an empty array before joining.
     */
    private String[] categories;
    private boolean listingModelEnabled;
    /**
     * The four amounts are BigDecimal and are written whole as Serializable, so their exact values
     * survive parceling.
     */
    private BigDecimal listingCommission;
    private BigDecimal maxListingSavings;
    private BigDecimal avgListingSavings;
    private BigDecimal minListingSavings;

    public SaveyaMerchant() {
    }

    /**
     * Reads nine strings, then the category array, then one byte for the flag, then four
     * Serializable decimals. Each read must match writeToParcel's order and type, or every later
     * value comes back wrong.
     */
    protected SaveyaMerchant(Parcel in) {
        id = in.readString();
        name = in.readString();
        logoUrl = in.readString();
        stockLevelsUrl = in.readString();
        savingsPercent = in.readString();
        totalListingsAvailable = in.readString();
        postConsumerMerchantCodeUrl = in.readString();
        codeIntakeFormUrl = in.readString();
        slug = in.readString();
        // createStringArray returns null when a null array was written, so a missing category list
        // stays missing.
        categories = in.createStringArray();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        listingModelEnabled = in.readByte() != 0;
        // readSerializable returns null where null was written, so unset amounts stay null. The
        // cast fails only if some other type was written at this position.
        listingCommission = (BigDecimal) in.readSerializable();
        maxListingSavings = (BigDecimal) in.readSerializable();
        avgListingSavings = (BigDecimal) in.readSerializable();
        minListingSavings = (BigDecimal) in.readSerializable();
    }

    /**
     * Android calls CREATOR to rebuild a merchant, or an array of them, when the extra is read
     * back.
     */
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStockLevelsUrl() {
        return stockLevelsUrl;
    }

    public void setStockLevelsUrl(String stockLevelsUrl) {
        this.stockLevelsUrl = stockLevelsUrl;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public String getTotalListingsAvailable() {
        return totalListingsAvailable;
    }

    public void setTotalListingsAvailable(String totalListingsAvailable) {
        this.totalListingsAvailable = totalListingsAvailable;
    }

    public String getPostConsumerMerchantCodeUrl() {
        return postConsumerMerchantCodeUrl;
    }

    public void setPostConsumerMerchantCodeUrl(String postConsumerMerchantCodeUrl) {
        this.postConsumerMerchantCodeUrl = postConsumerMerchantCodeUrl;
    }

    public String getCodeIntakeFormUrl() {
        return codeIntakeFormUrl;
    }

    public void setCodeIntakeFormUrl(String codeIntakeFormUrl) {
        this.codeIntakeFormUrl = codeIntakeFormUrl;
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
        // When categories is null, joinArray gets an empty array instead, so a missing list takes
        // the same path as an empty one.
        return AnalyticsFacade.joinArray(categories == null ? new String[0] : categories);
    }

    public boolean isListingModelEnabled() {
        return listingModelEnabled;
    }

    public void setListingModelEnabled(boolean listingModelEnabled) {
        this.listingModelEnabled = listingModelEnabled;
    }

    public BigDecimal getListingCommission() {
        return listingCommission;
    }

    public void setListingCommission(BigDecimal listingCommission) {
        this.listingCommission = listingCommission;
    }

    public void setMaxListingSavings(BigDecimal maxListingSavings) {
        this.maxListingSavings = maxListingSavings;
    }

    public void setAvgListingSavings(BigDecimal avgListingSavings) {
        this.avgListingSavings = avgListingSavings;
    }

    public void setMinListingSavings(BigDecimal minListingSavings) {
        this.minListingSavings = minListingSavings;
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
        dest.writeString(logoUrl);
        dest.writeString(stockLevelsUrl);
        dest.writeString(savingsPercent);
        dest.writeString(totalListingsAvailable);
        dest.writeString(postConsumerMerchantCodeUrl);
        dest.writeString(codeIntakeFormUrl);
        dest.writeString(slug);
        // writeStringArray accepts null and records it, so createStringArray returns null for it.
        dest.writeStringArray(categories);
        // The flag is stored as one byte, 1 for true and 0 for false, which the constructor reads
        // back with != 0.
        dest.writeByte((byte) (listingModelEnabled ? 1 : 0));
        // A Serializable write keeps the BigDecimal's scale, so 10.50 comes back as 10.50, not
        // 10.5.
        dest.writeSerializable(listingCommission);
        dest.writeSerializable(maxListingSavings);
        dest.writeSerializable(avgListingSavings);
        dest.writeSerializable(minListingSavings);
    }
}
