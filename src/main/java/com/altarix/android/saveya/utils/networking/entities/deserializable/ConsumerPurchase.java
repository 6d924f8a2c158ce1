/*
 * Pairs a product code with an int quantity. The quantity defaults to 0 and is the only field that
 * can be read back.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ConsumerPurchase {
    private String productCode;
    private int quantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
