/*
 * Builds the token refresh body with refresh_token, client_id and client_secret, taken from a
 * UserRefresh.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.UserRefresh;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserRefreshSerializer implements JsonSerializer<UserRefresh> {

    @Override
    public JsonElement serialize(UserRefresh userRefresh, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("refresh_token", userRefresh.getRefreshToken());
        // client_id comes from getClientName() and client_secret from getClientKey();
        // UserLoginSerializer fills the same keys from getClientId() and getClientSecret().
        object.addProperty("client_id", userRefresh.getClientName());
        object.addProperty("client_secret", userRefresh.getClientKey());
        return object;
    }
}
