/*
 * Supplies the "remove" action, so CartProductEvent files the product under the ecommerce "remove"
 * key.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

/**
 * A card taken out of the buying cart.
 */
public class RemoveFromCartEvent extends CartProductEvent {

    public RemoveFromCartEvent(String name, String id, String price, String brand, String category, String userId) {
        super(name, id, price, brand, category, userId);
    }

    @Override
    String getAction() {
        return "remove";
    }
}
