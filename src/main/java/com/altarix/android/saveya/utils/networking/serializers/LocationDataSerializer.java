/*
 * Serializes location data as deviceId, a "businesses" JSON array and containerId; toJsonArray
 * turns the business list into an array of string primitives in list order.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.LocationData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

public class LocationDataSerializer implements JsonSerializer<LocationData> {

    @Override
    public JsonElement serialize(LocationData locationData, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("deviceId", locationData.getDeviceId());
        object.add("businesses", toJsonArray(locationData.getBusinesses()));
        object.addProperty("containerId", locationData.getContainerId());
        return object;
    }

    /**
     * Each string becomes one JsonPrimitive, so ["a", "b"] stays ["a", "b"]; an empty list gives
     * [], and a null list throws in the loop.
     */
    private static JsonElement toJsonArray(List<String> businesses) {
        JsonArray array = new JsonArray();
        for (String item : businesses) {
            array.add(new JsonPrimitive(item));
        }
        return array;
    }
}
