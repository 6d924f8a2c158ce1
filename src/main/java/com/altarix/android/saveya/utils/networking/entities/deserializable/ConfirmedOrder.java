/*
 * Holds a confirmed order: order and receipt numbers, the SaveyaOrderItem array and a total, each
 * stored as given. The total is kept as text and is not computed from the items, so nothing keeps
 * the two consistent.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ConfirmedOrder {
    private String orderNumber;
    private String receiptNumber;
    private SaveyaOrderItem[] items;
    private String total;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setItems(SaveyaOrderItem[] items) {
        this.items = items;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }


    public SaveyaOrderItem[] getItems() {
        return items;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }
}
