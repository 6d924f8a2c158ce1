/*
 * Maps a payment method object to a PaymentMethod, keeping only its id and name.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod} objects.
 */
public class PaymentMethodDeserializer implements JsonDeserializer{

    public PaymentMethod parsePaymentMethod(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        PaymentMethod paymentMethod = new PaymentMethod();
        JsonObject paymentMethodJson = json.getAsJsonObject();
        paymentMethod.setId(paymentMethodJson.get("id").getAsString());
        // The name is read from the nested payment_method object, not from the top level. That
        // object must exist and contain "name", or the chain of calls throws.
        paymentMethod.setName(paymentMethodJson.get("payment_method").getAsJsonObject().get("name").getAsString());
        return paymentMethod;
    }
    @Override
    public PaymentMethod deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parsePaymentMethod(json,typeOfT,context);
    }
}
