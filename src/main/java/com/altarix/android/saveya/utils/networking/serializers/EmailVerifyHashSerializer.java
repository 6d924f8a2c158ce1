/*
 * Wraps the email verification value as a one-key JSON object, {"hash": ...}, taken from
 * getEmailHash() with no other fields or processing.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.EmailVerifyHash;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EmailVerifyHashSerializer implements JsonSerializer<EmailVerifyHash> {

    @Override
    public JsonElement serialize(EmailVerifyHash emailVerifyHash, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("hash", emailVerifyHash.getEmailHash());
        return object;
    }
}
