/*
 * Reads the purchase array of a preferences object and keeps the name and numeric value of its
 * first active entry in a UserPreferences.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.UserPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class UserPreferencesDeserializer implements JsonDeserializer {

    public UserPreferencesDeserializer() {
    }

    public UserPreferences parsePreferences(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonArray prefs = json.getAsJsonObject().getAsJsonArray("purchase");

        UserPreferences pref = new UserPreferences();

        // only the first active purchase preference is used
        for (int i = 0; i < prefs.size(); i++) {
            JsonObject temp = prefs.get(i).getAsJsonObject();
            // Each entry needs a boolean active field, and the loop stops at the first true one.
            // If no entry is active or the array is empty, the preferences come back with nothing
            // set.
            if (temp.get("active").getAsBoolean()) {
                pref.setPurchaseName(temp.get("name").getAsString());
                // The value is read as a double, so a numeric string is also accepted.
                pref.setPurchaseValue(temp.get("value").getAsDouble());
                break;
            }
        }

        return pref;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parsePreferences(json, typeOfT, context);
    }
}
