/*
 * Builds the data layer for one checkout step from the cart items and from the order the step
 * belongs to. Each cart item becomes a product of quantity 1. Its name and brand are both the
 * merchant's name, and its id is the product's sku. The step number, the chosen option and the
 * order id go under actionField.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A step of the buying checkout, with the cards being bought.
 */
public class CheckoutStepEvent {

    private final int step;
    private final String option;
    private final ArrayList<DispositionCartItem> items;
    private final SaveyaOrder order;

    public CheckoutStepEvent(int step, String option, ArrayList<DispositionCartItem> items, SaveyaOrder order) {
        this.step = step;
        this.option = option;
        // Copied, so later changes to the caller's cart list do not change what this event
        // reports.
        this.items = new ArrayList<>(items);
        this.order = order;
    }

    public Map<String, Object> buildDataLayer(Context context) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (DispositionCartItem item : items) {
            // The merchant's name fills both the name and the brand; the merchant's category
            // becomes the category.
            products.add(DataLayer.mapOf("name", item.getMerchant().getName(), "id", item.getProduct().getSku(),
                    "price", item.getProduct().getPrice(), "brand", item.getMerchant().getName(),
                    "category", item.getMerchant().getCategory(), "quantity", 1));
        }
        // The order id is read when the map is built, not when the event is made, so order must be
        // non-null by then.
        return DataLayer.mapOf(context.getString(R.string.tag_manager_ecommerce_key),
                DataLayer.mapOf("checkout", DataLayer.mapOf(
                        "actionField", DataLayer.mapOf("step", step, "option", option, "id", order.getOrderId()),
                        "products", products)));
    }
}
