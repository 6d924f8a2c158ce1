/*
 * Reads a token response into RefreshData. The "access_token" and "refresh_token" objects each
 * supply an "id" and an "expires" value, which parseRefreshData stores as strings; deserialize
 * delegates to it.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RefreshDataDeserializer implements JsonDeserializer
{
    public RefreshDataDeserializer()
    {
        super();
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseRefreshData(json, typeOfT, context);
    }

    public RefreshData parseRefreshData(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final RefreshData outRefreshData = new RefreshData();
        final JsonObject obj = json.getAsJsonObject();
        // Both token objects and all four keys are required. A missing one gives a
        // NullPointerException, and a token value that is not an object throws from
        // getAsJsonObject, so a partial response never yields a half-filled result.
        final JsonObject objAccess = obj.get("access_token").getAsJsonObject();
        final JsonObject objRefresh = obj.get("refresh_token").getAsJsonObject();

        outRefreshData.setAccessToken(objAccess.get("id").getAsString());
        outRefreshData.setAccessTokenExpires(objAccess.get("expires").getAsString());
        outRefreshData.setRefreshToken(objRefresh.get("id").getAsString());
        outRefreshData.setRefreshTokenExpires(objRefresh.get("expires").getAsString());

        return outRefreshData;
    }
}
