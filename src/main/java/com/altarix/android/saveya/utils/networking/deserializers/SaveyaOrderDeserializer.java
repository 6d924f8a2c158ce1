/*
 * Builds a SaveyaOrder from an order object. The "items" array is handed back to Gson's context to
 * produce SaveyaOrderItem objects, and their quantities are summed into the item count. The order
 * number and the totals and confirmation links are copied as strings.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SaveyaOrderDeserializer implements JsonDeserializer
{
    public SaveyaOrderDeserializer() {}

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseSaveyaOrder(json, typeOfT, context);
    }

    public SaveyaOrder parseSaveyaOrder(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject obj = json.getAsJsonObject();
        final JsonArray array = obj.getAsJsonArray("items");
        final JsonObject objL = obj.getAsJsonObject("_links");

        final SaveyaOrder outOrder = new SaveyaOrder();
        int totalQuantity = 0;
        // context.deserialize uses whatever adapter Gson has for SaveyaOrderItem[], so item
        // parsing happens outside this class.
        final SaveyaOrderItem outItem[] = (SaveyaOrderItem[]) context.deserialize(array, SaveyaOrderItem[].class);

        // The item count is total units, not lines: two items with quantities 2 and 3 give "5".
        for (SaveyaOrderItem saveyaOrderItem : outItem)
        {
            totalQuantity += saveyaOrderItem.getQuantity();
        }

        outOrder.setOrderId(obj.getAsJsonPrimitive("order_number").getAsString());
        outOrder.setItemCount(String.valueOf(totalQuantity));
        // Both links are required under "_links"; a missing one throws NullPointerException.
        outOrder.setTotalsUrl(objL.getAsJsonObject("totals").getAsJsonPrimitive("href").getAsString());
        outOrder.setConfirmationUrl(objL.getAsJsonObject("confirmation").getAsJsonPrimitive("href").getAsString());
        outOrder.setItems(outItem);

        return outOrder;
    }
}
