/*
 * Holds an order's id, item count, two links and item array, and returns each field unchanged.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A created order as SaveyaOrderDeserializer fills it: its number, item count, totals and
 * confirmation links, and items.
 */
public class SaveyaOrder {
    private String orderId;
    /**
     * Kept as text and set on its own, so it is not derived from the length of items.
     */
    private String itemCount;
    private String totalsUrl;
    private String confirmationUrl;
    /**
     * The getter returns the same array that was set, so changes to its elements also show up
     * through this order.
     */
    private SaveyaOrderItem[] items;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setTotalsUrl(String totalsUrl) {
        this.totalsUrl = totalsUrl;
    }

    public String getTotalsUrl() {
        return totalsUrl;
    }

    public void setConfirmationUrl(String confirmationUrl) {
        this.confirmationUrl = confirmationUrl;
    }

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public void setItems(SaveyaOrderItem[] items) {
        this.items = items;
    }

    public SaveyaOrderItem[] getItems() {
        return items;
    }
}
