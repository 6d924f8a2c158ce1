/*
 * Reads a purchase list response into a new ConsumerPurchase. The count comes from total, and when
 * it is positive the merchant name of the first embedded item becomes the product code.
 * deserialize forwards to parseConsumerPurchase.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerPurchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ConsumerPurchaseDeserializer implements JsonDeserializer<ConsumerPurchase> {
    public ConsumerPurchaseDeserializer() {
    }
    public ConsumerPurchase parseConsumerPurchase(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) {
        JsonObject purchaseObject = json.getAsJsonObject();
        ConsumerPurchase consumerPurchase = new ConsumerPurchase();

        // total is required: a missing key throws NullPointerException. A numeric string such as
        // "3" is also read as 3.
        int purchaseQuantity = purchaseObject.get("total").getAsInt();
        consumerPurchase.setQuantity(purchaseQuantity);

        // The quantity just stored decides whether items are read. A total of 0 or less skips
        // _embedded and leaves the product code unset; with a total of 3, only items[0] is read.
        if(consumerPurchase.getQuantity() > 0) {
            JsonObject itemsObject = purchaseObject.getAsJsonObject("_embedded");
            JsonArray itemsArray = itemsObject.getAsJsonArray("items");
            // When total is positive, the path _embedded.items[0].merchant.name must exist. An
            // empty items array throws IndexOutOfBoundsException even though total is positive.
            JsonObject cardObject = itemsArray.get(0).getAsJsonObject();
            JsonObject merchantObject = cardObject.getAsJsonObject("merchant");
            String productCode = merchantObject.get("name").getAsString();
            consumerPurchase.setProductCode(productCode);
        }
        return consumerPurchase;
    }
    @Override
    public ConsumerPurchase deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) {
        return this.parseConsumerPurchase(json, typeOfT, context);
    }
}
