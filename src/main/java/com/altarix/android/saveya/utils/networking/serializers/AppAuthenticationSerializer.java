/*
 * Builds the app authentication body: client_id and client_secret at the top level, plus a nested
 * "application_version_check" object that carries the version and operating system from the same
 * AppAuthentication.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.AppAuthentication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AppAuthenticationSerializer implements JsonSerializer<AppAuthentication> {

    @Override
    public JsonElement serialize(AppAuthentication appAuthentication, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The nested object is filled first and attached last, so the top-level keys come out as
        // client_id, client_secret, then the nested block, because Gson's JsonObject keeps
        // insertion order.
        JsonObject versionCheckObject = new JsonObject();
        versionCheckObject.addProperty("version", appAuthentication.getVersion());
        versionCheckObject.addProperty("operating_system", appAuthentication.getOperatingSystem());

        object.addProperty("client_id", appAuthentication.getClientId());
        object.addProperty("client_secret", appAuthentication.getClientSecret());
        object.add("application_version_check", versionCheckObject);
        return object;
    }
}
