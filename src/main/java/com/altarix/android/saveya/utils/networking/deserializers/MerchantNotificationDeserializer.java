/*
 * Maps a merchant notification object to a MerchantNotification by copying three string fields.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.MerchantNotification;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link MerchantNotification}. 
 */
public class MerchantNotificationDeserializer implements JsonDeserializer{

    public MerchantNotification parseNotification(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        MerchantNotification merchantNotification = new MerchantNotification();
        JsonObject rawMerchant = json.getAsJsonObject();
        // getAsJsonPrimitive casts the member, so a non-primitive value throws ClassCastException.
        // A missing key gives null, and the getAsString call then throws.
        merchantNotification.setId(rawMerchant.getAsJsonPrimitive("id").getAsString());
        merchantNotification.setName(rawMerchant.getAsJsonPrimitive("name").getAsString());
        // The key is camelCase "logoUrl", unlike the snake_case keys read in other files.
        merchantNotification.setLogoUrl(rawMerchant.getAsJsonPrimitive("logoUrl").getAsString());
        return merchantNotification;
    }
    @Override
    public MerchantNotification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseNotification(json,typeOfT,context);
    }
}
