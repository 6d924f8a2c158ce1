/*
 * Write-only holder of a purchase name and a double amount, each set on its own through its
 * setter.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The consumer's purchase preference: its name and amount.
 */
public class UserPreferences {
    private String purchaseName;
    /**
     * A double, so an amount such as 0.1 is stored as its nearest binary value.
     */
    private double purchaseValue;

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public void setPurchaseValue(double purchaseValue) {
        this.purchaseValue = purchaseValue;
    }
}
