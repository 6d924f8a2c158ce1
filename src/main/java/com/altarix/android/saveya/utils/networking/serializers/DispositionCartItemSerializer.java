/*
 * Collapses an array of cart items into one JSON entry per distinct product SKU.
 * getCountItemsBySku counts how often each SKU appears, and serialize writes each count as a
 * {"quantity", "sku"} object inside an "items" array.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class DispositionCartItemSerializer implements JsonSerializer<DispositionCartItem[]> {

    @Override
    public JsonElement serialize(DispositionCartItem[] dispositionCartItems, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        JsonArray itemsJsonArray = new JsonArray();
        Map<String, Integer> counts = getCountItemsBySku(dispositionCartItems);
        // HashMap key order is unspecified, so entries do not follow input order; for SKUs A, B, A
        // the array holds A with quantity 2 and B with quantity 1, in either order.
        for (String sku : counts.keySet()) {
            JsonObject itemObject = new JsonObject();
            itemObject.addProperty("quantity", counts.get(sku));
            itemObject.addProperty("sku", sku);
            itemsJsonArray.add(itemObject);
        }
        object.add("items", itemsJsonArray);
        return object;
    }

    private Map<String, Integer> getCountItemsBySku(DispositionCartItem[] dispositionCartItems) {
        Map<String, Integer> map = new HashMap<>();
        for (DispositionCartItem item : dispositionCartItems) {
            // Each item's product must be non-null; a SKU seen before has its count incremented,
            // and a new SKU starts at 1.
            if (map.containsKey(item.getProduct().getSku())) {
                map.put(item.getProduct().getSku(), map.get(item.getProduct().getSku()) + 1);
            } else {
                map.put(item.getProduct().getSku(), 1);
            }
        }
        return map;
    }
}
