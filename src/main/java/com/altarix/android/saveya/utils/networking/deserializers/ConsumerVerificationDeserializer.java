/*
 * Reads a single verification record into a new ConsumerVerification. id and date_created are
 * copied as strings, then applyVerificationStatus sets the email and phone flags from the same
 * object. Each flag is true only when its verification object is present, non-null and carries a
 * non-null date_completed. deserialize forwards to parseConsumerVerification. The record here is
 * the top-level object, whereas ConsumerDataDeserializer reads the first element of an array.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerVerification;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ConsumerVerificationDeserializer implements JsonDeserializer<ConsumerVerification> {
    /**
     * Sets both flags on every path, so a missing key and a null verification object both give
     * false. The local booleans only hold the value passed to the setter. For example,
     * phone_verification holding a null date_completed gives phone false.
     */
    private void applyVerificationStatus(ConsumerVerification consumerVerification, JsonObject
            verificationObject) {
        if (verificationObject.has("email_verification") && !verificationObject.get
                ("email_verification").isJsonNull()) {
            JsonObject emailVerificationObject = verificationObject.get("email_verification")
                    .getAsJsonObject();
            boolean emailComplete;
            // date_completed must exist inside a non-null verification object, or get returns null
            // and isJsonNull throws NullPointerException. Any non-null value counts as completed.
            if (emailVerificationObject.get("date_completed").isJsonNull()) {
                emailComplete = false;
                consumerVerification.setEmailVerified(emailComplete);
            } else {
                emailComplete = true;
                consumerVerification.setEmailVerified(emailComplete);
            }
        } else {
            consumerVerification.setEmailVerified(false);
        }

        if (verificationObject.has("phone_verification") && !verificationObject.get
                ("phone_verification").isJsonNull()) {
            JsonObject phoneVerificationObject = verificationObject.get("phone_verification")
                    .getAsJsonObject();
            boolean phoneComplete;
            if (phoneVerificationObject.get("date_completed").isJsonNull()) {
                phoneComplete = false;
                consumerVerification.setPhoneVerified(phoneComplete);
            } else {
                phoneComplete = true;
                consumerVerification.setPhoneVerified(phoneComplete);
            }
        } else {
            consumerVerification.setPhoneVerified(false);
        }
    }
    public ConsumerVerificationDeserializer() {
    }
    public ConsumerVerification parseConsumerVerification(JsonElement json, Type typeOfT,
                                                 JsonDeserializationContext context) {
        JsonObject verificationObject = json.getAsJsonObject();
        ConsumerVerification consumerVerification = new ConsumerVerification();

        // id and date_created are required: a missing key throws NullPointerException and a JSON
        // null throws UnsupportedOperationException. A numeric id becomes its text.
        String id = verificationObject.get("id").getAsString();
        consumerVerification.setId(id);

        String dateCreated = verificationObject.get("date_created").getAsString();
        consumerVerification.setDateCreated(dateCreated);

        // The flags are applied after id and date_created. An exception from
        // applyVerificationStatus still propagates out, so no partly filled object is returned.
        applyVerificationStatus(consumerVerification, verificationObject);
        return consumerVerification;
    }
    @Override
    public ConsumerVerification deserialize(JsonElement json, Type typeOfT,
                                                                JsonDeserializationContext context) {
        return this.parseConsumerVerification(json, typeOfT, context);
    }
}
