/*
 * Holds one product's fields and builds its data layer: an ecommerce map in USD that holds a
 * one-item products list under the subclass's action key, with the user id at the top level.
 * Subclasses choose only the action.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.Arrays;
import java.util.Map;

/**
 * One card put into or taken out of the buying cart, as an enhanced-ecommerce data layer.
 */
abstract class CartProductEvent {

    private final String name;
    private final String id;
    private final String price;
    private final String brand;
    private final String category;
    private final String userId;

    CartProductEvent(String name, String id, String price, String brand, String category, String userId) {
        this.name = name;
        this.id = id;
        this.price = price;
        this.brand = brand;
        this.category = category;
        this.userId = userId;
    }

    /**
     * "add" or "remove".
     */
    abstract String getAction();

    public Map<String, Object> buildDataLayer(Context context) {
        Map<String, Object> product = DataLayer.mapOf("name", name, "id", id, "price", price,
                "brand", brand, "category", category, "quantity", 1);
        return DataLayer.mapOf(
                context.getString(R.string.tag_manager_ecommerce_key),
                DataLayer.mapOf("currencyCode", "USD",
                        getAction(), DataLayer.mapOf("products", Arrays.asList(product))),
                context.getString(R.string.tag_manager_user_id), userId);
    }
}
