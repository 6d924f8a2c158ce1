/*
 * Converts a JSON array of order line items into a SaveyaOrderItem array with one element per
 * entry, in the same order; deserialize only forwards to parseItems, so Gson and direct callers
 * get the same result.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class SaveyaOrderItemDeserializer implements JsonDeserializer<SaveyaOrderItem[]> {
    public SaveyaOrderItemDeserializer() {
    }

    /**
     * Each array entry must be an object with quantity, name, price and sku present as primitives,
     * or the chained getAs call throws and the whole parse fails. An empty array yields an empty
     * result array.
     */
    public SaveyaOrderItem[] parseItems(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonArray itemsArray = json.getAsJsonArray();
        SaveyaOrderItem[] items = new SaveyaOrderItem[itemsArray.size()];

        for (int i = 0; i< itemsArray.size(); i++){
            JsonObject item = itemsArray.get(i).getAsJsonObject();
            SaveyaOrderItem saveyaItem = new SaveyaOrderItem();

            saveyaItem.setQuantity(item.getAsJsonPrimitive("quantity").getAsInt());
            saveyaItem.setName(item.getAsJsonPrimitive("name").getAsString());
            // The price is kept as the raw JSON text, with no fixing to two decimals.
            saveyaItem.setPrice(item.getAsJsonPrimitive("price").getAsString());
            saveyaItem.setSku(item.getAsJsonPrimitive("sku").getAsString());

            items[i]=saveyaItem;
        }

        return items;
    }

    @Override
    public SaveyaOrderItem[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseItems(json, typeOfT, context);
    }
}
