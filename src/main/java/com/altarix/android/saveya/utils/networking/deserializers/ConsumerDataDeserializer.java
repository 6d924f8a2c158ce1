/*
 * Derives email and phone verification flags for a new ConsumerData from the consumer_verification
 * array. parseConsumerData takes only the first element of that array and passes it to
 * applyVerificationFlags. That method sets each flag to true only when the matching verification
 * object exists and has a non-null date_completed. When consumer_verification is absent or null,
 * neither flag is set. deserialize forwards to parseConsumerData.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerData;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ConsumerDataDeserializer implements JsonDeserializer<ConsumerData> {
    public ConsumerDataDeserializer() {
    }
    /**
     * Writes both flags on every path, so a missing or null email_verification or
     * phone_verification gives false rather than leaving the flag alone. For example, a
     * date_completed under email_verification with phone_verification null gives email true and
     * phone false.
     */
    private void applyVerificationFlags(ConsumerData consumerData, JsonObject verificationObject) {
        if (verificationObject.has("email_verification") && !verificationObject.get
                ("email_verification").isJsonNull()) {
            JsonObject emailVerificationObject = verificationObject.get("email_verification")
                    .getAsJsonObject();
            boolean emailComplete;
            // date_completed must exist inside a non-null verification object; otherwise get
            // returns null and isJsonNull throws NullPointerException. Any non-null value,
            // whatever its type, counts as completed.
            if (emailVerificationObject.get("date_completed").isJsonNull()) {
                emailComplete = false;
            } else {
                emailComplete = true;
            }
            consumerData.setEmailVerified(emailComplete);
        } else {
            consumerData.setEmailVerified(false);
        }

        if (verificationObject.has("phone_verification") && !verificationObject.get
                ("phone_verification").isJsonNull()) {
            JsonObject phoneVerificationObject = verificationObject.get("phone_verification")
                    .getAsJsonObject();
            boolean phoneComplete;
            if (phoneVerificationObject.get("date_completed").isJsonNull()) {
                phoneComplete = false;
            } else {
                phoneComplete = true;
            }
            consumerData.setPhoneVerified(phoneComplete);
        } else {
            consumerData.setPhoneVerified(false);
        }
    }

    public ConsumerData parseConsumerData(JsonElement json, Type typeOfT,
                                                            JsonDeserializationContext context) {

        ConsumerData consumerData = new ConsumerData();
        JsonObject consumerJson = json.getAsJsonObject();
        // Only the key and null are checked, so a non-null consumer_verification must be an array
        // or getAsJsonArray throws.
        if (consumerJson.has("consumer_verification") && !consumerJson.get("consumer_verification")
                .isJsonNull()) {
            JsonArray verificationObjectArray = consumerJson.get
                    ("consumer_verification").getAsJsonArray();
            // An empty array makes get(0) throw IndexOutOfBoundsException. Elements after the
            // first are ignored.
            JsonObject verificationObject = verificationObjectArray.get(0).getAsJsonObject();
            applyVerificationFlags(consumerData, verificationObject);
        }
        return consumerData;
    }
    @Override
    public ConsumerData deserialize(JsonElement json, Type typeOfT,
                                                              JsonDeserializationContext context) {
        return this.parseConsumerData(json, typeOfT, context);
    }
}
