package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

/**
 * A wallet's merchant, under the slots WalletDeserializer fills: its id in name, its display name
 * in displayName, its logo in address, its stock link in phone and its balance check link and
 * phone in logo and website.
 */
public class WalletMerchant {
    private String displayName;
    private String name;
    private String address;
    private String phone;
    private String logo;
    private String website;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
