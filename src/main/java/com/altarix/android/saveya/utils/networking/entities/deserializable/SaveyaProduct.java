/*
 * Holds one product's values as strings plus an int quantity. A static copy method duplicates all
 * six fields.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * One card in a merchant's stock: its balance, price and savings.
 */
public class SaveyaProduct {
    private String balance;
    private String price;
    private String savingsPercent;
    private String savingsAmount;
    private String sku;
    /**
     * A primitive, so a quantity that was never set is 0, and copy carries that 0 over.
     */
    private int quantity;

    /**
     * A separate object with the same values, so each unit of a stock line is its own entry.
     */
    public static SaveyaProduct copy(SaveyaProduct product) {
        // Copies every field, quantity included, so a product with quantity 3 yields a copy whose
        // quantity is also 3. A null argument throws NullPointerException. The copy shares the
        // String values, which cannot change because String is immutable.
        SaveyaProduct copy = new SaveyaProduct();
        copy.balance = product.balance;
        copy.price = product.price;
        copy.savingsPercent = product.savingsPercent;
        copy.savingsAmount = product.savingsAmount;
        copy.sku = product.sku;
        copy.quantity = product.quantity;
        return copy;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public void setSavingsAmount(String savingsAmount) {
        this.savingsAmount = savingsAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public String getPrice() {
        return price;
    }

    public String getSavingsAmount() {
        return savingsAmount;
    }

    public String getSku() {
        return sku;
    }
}
