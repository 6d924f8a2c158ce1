/*
 * Builds a FeaturedMerchantCollection from the array at _embedded.items. Parsing of each merchant
 * is left to the Gson context, and the resulting array is stored in the collection.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.FeaturedMerchantCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Deserializes featured merchants. 
 */
public class FeaturedMerchantsDeserializer implements JsonDeserializer{

    public FeaturedMerchantCollection parseFeaturedMerchants(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FeaturedMerchantCollection merchantCollection = new FeaturedMerchantCollection();
        JsonArray featuredMerchantElements = json.getAsJsonObject().get("_embedded").getAsJsonObject().get("items").getAsJsonArray();
        // The context picks whatever adapter Gson has for SaveyaMerchant[] and falls back to
        // reflection if none is registered. That means the field mapping of each item is decided
        // outside this class.
        SaveyaMerchant[] featuredMerchants = context.deserialize(featuredMerchantElements,SaveyaMerchant[].class);
        merchantCollection.setMerchants(featuredMerchants);
        return merchantCollection;
    }
    @Override
    public FeaturedMerchantCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseFeaturedMerchants(json,typeOfT,context);
    }
}
