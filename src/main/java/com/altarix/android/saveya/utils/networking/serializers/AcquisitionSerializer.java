/*
 * Serializes acquisition data to a JSON object with at most one key, "lorvara_session_id", taken
 * from getAcquisitionSource().
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.AcquisitionData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AcquisitionSerializer implements JsonSerializer<AcquisitionData> {

    @Override
    public JsonElement serialize(AcquisitionData data, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        String acquisitionSource = data.getAcquisitionSource();
        // A null source leaves the key out, so the result is the empty object {} rather than a key
        // with a null value.
        if (acquisitionSource != null) {
            object.addProperty("lorvara_session_id", acquisitionSource);
        }
        return object;
    }
}
