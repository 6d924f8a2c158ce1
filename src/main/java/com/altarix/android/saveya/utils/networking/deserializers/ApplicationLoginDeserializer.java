/*
 * Reads the access_token object of a login response into a new ApplicationLogin. Its id is stored
 * through setUsername and its expires value through setPassword. deserialize forwards to
 * parseApplicationLogin.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationLogin;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class ApplicationLoginDeserializer implements JsonDeserializer<ApplicationLogin> {
    public ApplicationLoginDeserializer() {
    }
    public ApplicationLogin parseApplicationLogin(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context) {
        ApplicationLogin applicationLogin = new ApplicationLogin();
        JsonObject loginObject = json.getAsJsonObject();

        // access_token, id and expires are all required: a missing one yields null and a
        // NullPointerException on the next call. An access_token that is not an object makes the
        // cast fail.
        JsonObject accessTokenObject = loginObject.getAsJsonObject("access_token");
        String username = accessTokenObject.getAsJsonPrimitive("id").getAsString();
        // expires is kept as text, so a number such as 3600 becomes "3600".
        String password = accessTokenObject.getAsJsonPrimitive("expires").getAsString();

        applicationLogin.setUsername(username);
        applicationLogin.setPassword(password);
        return applicationLogin;
    }
    @Override
    public ApplicationLogin deserialize(JsonElement json, Type typeOfT,
                                                             JsonDeserializationContext context) {
        return this.parseApplicationLogin(json, typeOfT, context);
    }
}
