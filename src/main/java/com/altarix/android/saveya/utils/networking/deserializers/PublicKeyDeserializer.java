/*
 * Builds a PublicKey from an object with "fingerprint" and "key" strings, storing the key body
 * without its marker lines.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PublicKey;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PublicKeyDeserializer implements JsonDeserializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parsePublicKey(json, typeOfT, context);
    }

    /**
     * Example: the key "-----BEGIN PUBLIC KEY-----\nAAAA\n-----END PUBLIC KEY-----" is stored as
     * "AAAA". The first alternative of the pattern removes the header together with the newline
     * after it, and the second removes the footer together with the newline before it. Newlines
     * inside the body are kept.
     */
    public PublicKey parsePublicKey(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final PublicKey outPublicKey = new PublicKey();

        final JsonObject obj = json.getAsJsonObject();

        outPublicKey.setFingerprint(obj.getAsJsonPrimitive("fingerprint").getAsString());
        // Strips the "-----BEGIN ...-----" and "-----END ...-----" marker lines
        outPublicKey.setKey(obj.getAsJsonPrimitive("key").getAsString()
            .replaceAll(
                "-{5}([A-Z\\s])+-{5}\\n|\\n-{5}([A-Z\\s])+-{5}",
                "")
        );

        return outPublicKey;
    }
}
