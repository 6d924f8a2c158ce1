/*
 * Reads two card value limits from a settings object into a new ApplicationSettings.
 * cardValueUpperLimit is stored through setSettingName and cardValueLowerLimit through
 * setSettingValue. deserialize forwards to parseApplicationSettings.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationSettings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ApplicationSettingsDeserializer implements JsonDeserializer<ApplicationSettings> {
    public ApplicationSettingsDeserializer() {
    }
    public ApplicationSettings parseApplicationSettings(JsonElement json, Type typeOfT,
                                                    JsonDeserializationContext context) {
        ApplicationSettings applicationSettings = new ApplicationSettings();
        JsonObject settingsObject = json.getAsJsonObject();

        // The upper limit goes through getAsInt and back to text, so 500 and "500" both give
        // "500". A missing key throws NullPointerException.
        String settingName = String.valueOf(settingsObject.
                getAsJsonPrimitive("cardValueUpperLimit").getAsInt());
        // The lower limit is copied as raw text with no integer step, so 25.5 stays "25.5" here
        // while the upper limit is always whole.
        String settingValue = settingsObject.getAsJsonPrimitive("cardValueLowerLimit").getAsString();

        applicationSettings.setSettingName(settingName);
        applicationSettings.setSettingValue(settingValue);

        return applicationSettings;
    }
    @Override
    public ApplicationSettings deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) {
        return this.parseApplicationSettings(json, typeOfT, context);
    }
}
