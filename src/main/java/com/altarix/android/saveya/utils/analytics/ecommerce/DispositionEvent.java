/*
 * Builds analytics for a confirmed order: a MATEvent with the order total as revenue, and two
 * data-layer maps that share one product list. One map describes the purchase; the other marks the
 * confirm step of checkout. Unlike in CheckoutStepEvent, each product carries the item's own
 * quantity rather than 1.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConfirmedOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderItem;
import com.google.android.gms.tagmanager.DataLayer;
import com.mobileapptracker.MATEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A confirmed purchase: its revenue for attribution, and the purchase and the last checkout step
 * for the data layer.
 */
public class DispositionEvent {

    private final ConfirmedOrder order;

    public DispositionEvent(ConfirmedOrder order) {
        this.order = order;
    }

    private double getRevenue() {
        // A null total gives revenue 0 instead of an exception; any other value must parse, so
        // "40.00" gives 40.0.
        return order.getTotal() == null ? 0 : Double.parseDouble(order.getTotal());
    }

    private List<Map<String, Object>> buildProducts() {
        List<Map<String, Object>> products = new ArrayList<>();
        // Null items give an empty products list, so both maps still build.
        if (order.getItems() != null) {
            for (SaveyaOrderItem item : order.getItems()) {
                products.add(DataLayer.mapOf("name", item.getMerchant().getName(), "id", item.getSku(),
                        "price", item.getPrice(), "brand", item.getMerchant().getName(),
                        "category", item.getMerchant().getCategory(), "quantity", item.getQuantity()));
            }
        }
        return products;
    }

    public MATEvent buildMATEvent() {
        return new MATEvent("purchase").withRevenue(getRevenue()).withCurrencyCode("USD");
    }

    public Map<String, Object> buildPurchaseDataLayer(Context context) {
        // The revenue here is the total string as the server sent it, possibly null, while
        // buildMATEvent uses the parsed number.
        return DataLayer.mapOf(context.getString(R.string.tag_manager_ecommerce_key),
                DataLayer.mapOf("purchase", DataLayer.mapOf(
                        "actionField", DataLayer.mapOf("id", order.getOrderNumber(), "revenue", order.getTotal()),
                        "products", buildProducts())));
    }

    public Map<String, Object> buildCheckoutDataLayer(Context context) {
        // The step is fixed at 2 with the option "Confirm"; CheckoutStepEvent carries any other
        // step number and option.
        return DataLayer.mapOf(context.getString(R.string.tag_manager_ecommerce_key),
                DataLayer.mapOf("checkout", DataLayer.mapOf(
                        "actionField", DataLayer.mapOf("step", 2, "option", "Confirm", "id", order.getOrderNumber()),
                        "products", buildProducts())));
    }
}
