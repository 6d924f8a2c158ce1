/*
 * Serializes PayPal details as a flat object with paypal_first_name, paypal_last_name and
 * paypal_email, each copied directly from PayPalData. Unlike the ACH and card serializers, no
 * field is encrypted or split.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PayPalDataSerializer implements JsonSerializer<PayPalData> {

    @Override
    public JsonElement serialize(PayPalData data, Type type, JsonSerializationContext context) {
        JsonObject payPalObject = new JsonObject();
        payPalObject.addProperty("paypal_first_name", data.getFirstName());
        payPalObject.addProperty("paypal_last_name", data.getLastName());
        payPalObject.addProperty("paypal_email", data.getPaypalEmail());
        return payPalObject;
    }
}
