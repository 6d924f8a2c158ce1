/*
 * Holds a merchant's id, name and logo link. The getters add a "Merchant" prefix that the fields
 * lack, so getMerchantLogo returns logoUrl.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The merchant a push message points at.
 */
public class MerchantNotification {
    private String id;
    private String name;
    private String logoUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMerchantId() {
        return id;
    }

    public String getMerchantName() {
        return name;
    }

    public String getMerchantLogo() {
        return logoUrl;
    }
}
