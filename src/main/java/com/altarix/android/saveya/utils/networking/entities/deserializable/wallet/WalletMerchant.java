/*
 * Holds a merchant's display name, id, logo url, stock-levels url and balance-check url and phone.
 * Each is filled by its own setter, one field at a time.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

/**
 * A wallet's merchant, as WalletDeserializer fills it.
 */
public class WalletMerchant {
    /**
     * Every field starts as null and stays null until its setter is called; the setters do not
     * check or trim their input.
     */
    private String displayName;
    private String id;
    private String logoUrl;
    private String stockLevelsUrl;
    private String balanceCheckUrl;
    private String balanceCheckPhone;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setStockLevelsUrl(String stockLevelsUrl) {
        this.stockLevelsUrl = stockLevelsUrl;
    }

    public void setBalanceCheckUrl(String balanceCheckUrl) {
        this.balanceCheckUrl = balanceCheckUrl;
    }

    public void setBalanceCheckPhone(String balanceCheckPhone) {
        this.balanceCheckPhone = balanceCheckPhone;
    }
}
