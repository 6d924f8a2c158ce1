/*
 * Maps an email verification object to an EmailVerification. id, email, hash and date_created are
 * required strings. The completion and cancellation dates are optional.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.EmailVerification;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link EmailVerification}.
 */
public class EmailVerificationDeserializer implements JsonDeserializer{

    public EmailVerification parseVerification(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject rawVerification = json.getAsJsonObject();
        EmailVerification verification = new EmailVerification();
        verification.setId(rawVerification.get("id").getAsString());
        verification.setEmail(rawVerification.get("email").getAsString());
        verification.setHash(rawVerification.get("hash").getAsString());
        verification.setDateCreated(rawVerification.get("date_created").getAsString());
        // A missing key and a JSON null are treated the same way: the date is left unset. Only a
        // present, non-null value is copied.
        if (rawVerification.has("date_completed") && !rawVerification.get("date_completed").isJsonNull()) {
            verification.setDateCompleted(rawVerification.get("date_completed").getAsString());
        }
        if (rawVerification.has("date_canceled") && !rawVerification.get("date_canceled").isJsonNull()) {
            verification.setDateCanceled(rawVerification.get("date_canceled").getAsString());
        }
        return verification;
    }
    @Override
    public EmailVerification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseVerification(json,typeOfT,context);
    }
}
