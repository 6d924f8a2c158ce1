package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.NoParse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Deserializer that just returns a null value, for responses that are not parsed.
 */
public class NoParseDeserializer implements JsonDeserializer{

    /**
     * Parses nothing from the element.
     * @return null
     */
    public NoParse parseNothing(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Gson hands this null to the caller, so a NoParse response never yields an object and its
        // body is never read.
        return null;
    }

    @Override
    public NoParse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseNothing(json, typeOfT, context);
    }
}
