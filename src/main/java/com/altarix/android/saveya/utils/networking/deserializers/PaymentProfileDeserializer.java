package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentProfile;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link PaymentProfile}.
 */
public class PaymentProfileDeserializer implements JsonDeserializer{

    /**
     * Parses the JsonElement and returns a parsed object.
     * @param json The raw Json element returned from the server.
     * @param typeOfT The expected type associated with the JsonElement.
     * @param context The context to parse with.
     * @return PaymentProfile
     */
    public PaymentProfile parsePaymentProfile(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The profile sits under a "payment_profile" object. getAsJsonObject returns null when it
        // is absent, so the reads below would throw.
        JsonObject paymentProfileJson = json.getAsJsonObject().getAsJsonObject("payment_profile");
        PaymentProfile paymentProfile = new PaymentProfile();
        // Every field except address2 is required. A missing key makes getAsJsonPrimitive return
        // null, and the call on it throws. All values are kept as strings, including the
        // expiration month and year.
        paymentProfile.setZipCode(paymentProfileJson.getAsJsonPrimitive("zip").getAsString());
        paymentProfile.setAccountNumber(paymentProfileJson.getAsJsonPrimitive("account_number").getAsString());
        paymentProfile.setState(paymentProfileJson.getAsJsonPrimitive("state").getAsString());
        paymentProfile.setAddressLine1(paymentProfileJson.getAsJsonPrimitive("address1").getAsString());
        paymentProfile.setCity(paymentProfileJson.getAsJsonPrimitive("city").getAsString());
        paymentProfile.setFirstName(paymentProfileJson.getAsJsonPrimitive("first_name").getAsString());
        paymentProfile.setLastName(paymentProfileJson.getAsJsonPrimitive("last_name").getAsString());
        paymentProfile.setExpirationMonth(paymentProfileJson.getAsJsonPrimitive("expiration_month").getAsString());
        paymentProfile.setExpirationYear(paymentProfileJson.getAsJsonPrimitive("expiration_year").getAsString());
        paymentProfile.setCardType(paymentProfileJson.getAsJsonPrimitive("card_type").getAsString());
        paymentProfile.setEmail(paymentProfileJson.getAsJsonPrimitive("email").getAsString());
        // address2 is optional and is set only when it holds a value, not JSON null.
        if(paymentProfileJson.get("address2") instanceof JsonPrimitive) {
            paymentProfile.setAddressLine2(paymentProfileJson.getAsJsonPrimitive("address2").getAsString());
        }
        return paymentProfile;
    }
    @Override
    public PaymentProfile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parsePaymentProfile(json, typeOfT, context);
    }
}
