/*
 * Maps a PayPal payment object to a PayPalData instance. id and payment_method are required
 * strings, and the email is optional.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link PayPalData}. 
 */
public class PayPalDataDeserializer implements JsonDeserializer{

    public PayPalData parsePayPalData(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject payPalRawData = json.getAsJsonObject();
        PayPalData payPalData = new PayPalData();
        payPalData.setId(payPalRawData.get("id").getAsString());
        payPalData.setPaymentMethod(payPalRawData.get("payment_method").getAsString());
        // paypal_email is copied only when it is present and not JSON null. Otherwise the email
        // stays unset.
        if (payPalRawData.has("paypal_email") && !payPalRawData.get("paypal_email").isJsonNull()) {
            payPalData.setPaypalEmail(payPalRawData.get("paypal_email").getAsString());
        }
        return payPalData;
    }
    @Override
    public PayPalData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parsePayPalData(json,typeOfT,context);
    }
}
