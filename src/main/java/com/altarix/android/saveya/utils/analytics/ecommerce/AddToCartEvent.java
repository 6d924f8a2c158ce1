/*
 * Supplies the "add" action, so CartProductEvent files the product under the ecommerce "add" key.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

/**
 * A card put into the buying cart.
 */
public class AddToCartEvent extends CartProductEvent {

    public AddToCartEvent(String name, String id, String price, String brand, String category, String userId) {
        super(name, id, price, brand, category, userId);
    }

    @Override
    String getAction() {
        return "add";
    }
}
