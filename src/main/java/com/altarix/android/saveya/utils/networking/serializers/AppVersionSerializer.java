/*
 * Serializes an app version as {"operating_system": "android", "version": ...}; only the version
 * comes from AppVersion.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.AppVersion;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AppVersionSerializer implements JsonSerializer<AppVersion> {

    @Override
    public JsonElement serialize(AppVersion appVersion, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        // Fixed text here, unlike AppAuthenticationSerializer, which reads the operating system
        // from its input.
        object.addProperty("operating_system", "android");
        object.addProperty("version", appVersion.getVersion());
        return object;
    }
}
