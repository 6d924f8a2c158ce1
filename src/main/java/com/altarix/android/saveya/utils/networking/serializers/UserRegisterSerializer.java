/*
 * Builds the registration body: username, password, first and last name and phone number are
 * always written, and signup_device_phone_number only when it is present.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.UserRegister;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UserRegisterSerializer implements JsonSerializer<UserRegister> {

    @Override
    public JsonElement serialize(UserRegister userRegister, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("username", userRegister.getUsername());
        object.addProperty("password", userRegister.getPassword());
        object.addProperty("first_name", userRegister.getFirstName());
        object.addProperty("last_name", userRegister.getLastName());
        object.addProperty("phone_number", userRegister.getPhoneNumber());
        // A null device phone number leaves the key out rather than sending it with a null value;
        // every other field is added whatever its value.
        if (userRegister.getSignupDevicePhoneNumber() != null) {
            object.addProperty("signup_device_phone_number", userRegister.getSignupDevicePhoneNumber());
        }
        return object;
    }
}
