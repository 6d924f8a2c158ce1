/*
 * Wraps a confirmation code as {"cart_token": code}, reading the code once from ConfirmationData.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.ConfirmationData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ConfirmationSerializer implements JsonSerializer<ConfirmationData> {

    @Override
    public JsonElement serialize(ConfirmationData confirmationData, Type type, JsonSerializationContext context) {
        String confirmationCode = confirmationData.getConfirmationCode();
        JsonObject confirmationObject = new JsonObject();
        // Without a code the key is omitted, so the result is the empty object {} rather than a
        // cart_token with a null value.
        if (confirmationCode != null) {
            confirmationObject.addProperty("cart_token", confirmationCode);
        }
        return confirmationObject;
    }
}
