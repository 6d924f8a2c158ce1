/*
 * Reads the single verified value from a version-check response into a new AppVersionState through
 * setUpdateRequired. deserialize forwards to parseAppVersionState.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.AppVersionState;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class AppVersionStateDeserializer implements JsonDeserializer<AppVersionState> {
    public AppVersionStateDeserializer() {
    }
    public AppVersionState parseAppVersionState(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context) {
        AppVersionState returnAppVersionState = new AppVersionState();
        JsonObject appVersionStateObject = json.getAsJsonObject();
        // verified is required, since a missing key makes get return null and this line throw
        // NullPointerException. The boolean read here goes to setUpdateRequired as it is, with no
        // inversion.
        boolean versionVerification = appVersionStateObject.get("verified").getAsBoolean();
        returnAppVersionState.setUpdateRequired(versionVerification);
        return returnAppVersionState;
    }
    @Override
    public AppVersionState deserialize(JsonElement json, Type typeOfT,
                                                                JsonDeserializationContext context) {
        return this.parseAppVersionState(json, typeOfT, context);
    }
}
