/*
 * Builds the login request body from UserLogin: username, password, client_id, client_secret and a
 * stay_logged_in flag, all copied directly with no transformation.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.UserLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserLoginSerializer implements JsonSerializer<UserLogin> {

    @Override
    public JsonElement serialize(UserLogin userLogin, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("username", userLogin.getUsername());
        object.addProperty("password", userLogin.getPassword());
        object.addProperty("client_id", userLogin.getClientId());
        object.addProperty("client_secret", userLogin.getClientSecret());
        // Written as a JSON boolean through the Boolean overload of addProperty, not as a string.
        object.addProperty("stay_logged_in", userLogin.isStayLoggedIn());
        return object;
    }
}
