/*
 * Copies first name, last name, email and phone from a flat consumer object into a new
 * ConsumerProfile. deserialize forwards to parseConsumerProfile. The name and phone keys are
 * optional and stay unset when absent or null, while email is required.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerProfile;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ConsumerProfileDeserializer implements JsonDeserializer<ConsumerProfile> {
    public ConsumerProfileDeserializer() {
    }
    public ConsumerProfile parseConsumerProfile(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context) {
        JsonObject consumerObject = json.getAsJsonObject();
        ConsumerProfile consumerProfile = new ConsumerProfile();
        // getAsString turns a numeric value into its text, while a nested object or array here
        // throws.
        if(consumerObject.has("first_name") && !consumerObject.get("first_name").isJsonNull()) {
            String remoteConsumerFirstName = consumerObject.get("first_name").getAsString();
            consumerProfile.setFirstName(remoteConsumerFirstName);
        }
        if(consumerObject.has("last_name") && !consumerObject.get("last_name").isJsonNull()) {
            String remoteConsumerLastName = consumerObject.get("last_name").getAsString();
            consumerProfile.setLastName(remoteConsumerLastName);
        }
        // email has no presence check. A missing key throws NullPointerException and a JSON null
        // throws UnsupportedOperationException. Either way the whole parse fails even though first
        // and last name were already set.
        String remoteConsumerEmail = consumerObject.get("email").getAsString();
        consumerProfile.setEmail(remoteConsumerEmail);
        if(consumerObject.has("phone") && !consumerObject.get("phone").isJsonNull()) {
            String remoteConsumerPhone = consumerObject.get("phone").getAsString();
            consumerProfile.setPhone(remoteConsumerPhone);
        }
        return consumerProfile;
    }
    @Override
    public ConsumerProfile deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) {
        return this.parseConsumerProfile(json, typeOfT, context);
    }
}
