/*
 * Unwraps a merchant list response. The array at _embedded.items goes to the Gson context to
 * become SaveyaMerchant[], which is stored on a new AllMerchants. deserialize forwards to
 * parseAllMerchants.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.AllMerchants;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class AllMerchantsDeserializer implements JsonDeserializer<AllMerchants> {
    public AllMerchantsDeserializer() {
    }
    public AllMerchants parseAllMerchants(JsonElement json, Type typeOfT,
                          JsonDeserializationContext context) {
        AllMerchants allMerchants = new AllMerchants();
        JsonObject merchantsObject = json.getAsJsonObject();

        // _embedded is required: getAsJsonObject returns null for a missing key, and the next line
        // then throws NullPointerException.
        JsonObject merchantsEmbeddedObject = merchantsObject.getAsJsonObject("_embedded");
        JsonArray merchantArrayObject = merchantsEmbeddedObject.getAsJsonArray("items");
        // Converting the elements is left to whatever the Gson instance uses for SaveyaMerchant.
        // An empty items array gives an empty merchant array.
        SaveyaMerchant[] saveyaMerchants =
                context.deserialize(merchantArrayObject, SaveyaMerchant[].class);

        allMerchants.setMerchants(saveyaMerchants);
        return allMerchants;
    }
    @Override
    public AllMerchants deserialize(JsonElement json, Type typeOfT,
                                                           JsonDeserializationContext context) {
        return this.parseAllMerchants(json, typeOfT, context);
    }
}
