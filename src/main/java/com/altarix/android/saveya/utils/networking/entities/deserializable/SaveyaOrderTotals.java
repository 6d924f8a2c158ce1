/*
 * Holds an order's total balance and grand total as strings, stored exactly as given.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Totals of an order, as two-decimal strings.
 */
public class SaveyaOrderTotals {
    private String totalBalance;
    private String grandTotal;

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }
}
