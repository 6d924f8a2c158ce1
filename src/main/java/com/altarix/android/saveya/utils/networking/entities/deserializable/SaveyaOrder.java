package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A created order under the slots SaveyaOrderDeserializer fills: the item count in status, the
 * totals link in total and the confirmation link in createdAt.
 */
public class SaveyaOrder {
    private String orderId;
    private String status;
    private String total;
    private String createdAt;
    private SaveyaOrderItem[] items;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setItems(SaveyaOrderItem[] items) {
        this.items = items;
    }

    public SaveyaOrderItem[] getItems() {
        return items;
    }
}
