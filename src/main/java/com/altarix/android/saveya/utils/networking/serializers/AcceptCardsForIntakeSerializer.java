/*
 * Turns an array of pending codes into a JSON object whose "codes" array holds one {"id": ...}
 * object per element, in array order; only each element's id is written, and an empty array gives
 * {"codes": []}.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PendingCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AcceptCardsForIntakeSerializer implements JsonSerializer<PendingCode[]> {

    @Override
    public JsonElement serialize(PendingCode[] pendingCodes, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        JsonArray codeJsonArray = new JsonArray();
        // A null array or a null element throws here, because the loop dereferences both.
        for (PendingCode code : pendingCodes) {
            JsonObject codeObject = new JsonObject();
            codeObject.addProperty("id", code.getId());
            codeJsonArray.add(codeObject);
        }
        object.add("codes", codeJsonArray);
        return object;
    }
}
