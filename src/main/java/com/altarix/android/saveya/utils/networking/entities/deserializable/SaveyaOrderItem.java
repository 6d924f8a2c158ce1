/*
 * Holds one order line's values and its merchant. Each setter stores a field and each getter
 * returns it unchanged.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * One line of an order: a product, its quantity and its merchant.
 */
public class SaveyaOrderItem {
    /**
     * A primitive int, so a quantity that was never set reads as 0.
     */
    private int quantity;
    private String name;
    /**
     * Price and balance stay text; nothing here converts them to numbers.
     */
    private String price;
    private String sku;
    private String balance;
    /**
     * A full SaveyaMerchant, and the getter returns the same instance that was set.
     */
    private SaveyaMerchant merchant;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setMerchant(SaveyaMerchant merchant) {
        this.merchant = merchant;
    }

    public SaveyaMerchant getMerchant() {
        return merchant;
    }
}
