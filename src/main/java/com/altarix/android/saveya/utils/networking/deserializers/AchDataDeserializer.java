/*
 * Turns a JSON object into an AchData. The top-level id becomes a string id, and the account
 * number and account type come from a nested profile object. deserialize only forwards to
 * parseAchData. parseAchData fills a fresh AchData and leaves any field unset whose key is absent
 * or JSON null.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class AchDataDeserializer implements JsonDeserializer<AchData> {
    public AchDataDeserializer() {
    }
    public AchData parseAchData(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) {
        AchData achData = new AchData();
        JsonObject achDataObject = json.getAsJsonObject();

        if (achDataObject.has("id") && !achDataObject.get("id").isJsonNull()) {
            // The id is read as an int and turned back into text, so 42 and "42" both become "42".
            // A non-numeric string makes getAsInt throw.
            String achId = String.valueOf(achDataObject.get("id").getAsInt());
            achData.setId(achId);
        }

        if (achDataObject.has("profile") && !achDataObject.get("profile").isJsonNull()) {
            // When profile is present and not null it must be a JSON object, or getAsJsonObject
            // throws. Its two keys are checked separately, so one can be set without the other.
            JsonObject profileObject = achDataObject.get("profile").getAsJsonObject();

            if (profileObject.has("account_number") && !profileObject.get("account_number").isJsonNull()) {
                String achAccountNumber = profileObject.get("account_number").getAsString();
                achData.setAccountNumber(achAccountNumber);
            }

            if (profileObject.has("account_type") && !profileObject.get("account_type").isJsonNull()) {
                String achAccountType = profileObject.get("account_type").getAsString();
                achData.setAccountType(achAccountType);
            }
        }
        return achData;
    }
    @Override
    public AchData deserialize(JsonElement json, Type typeOfT,
                                                                JsonDeserializationContext context) {
        return this.parseAchData(json, typeOfT, context);
    }
}
