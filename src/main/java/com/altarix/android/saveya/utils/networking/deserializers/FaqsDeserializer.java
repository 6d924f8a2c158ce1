package com.altarix.android.saveya.utils.networking.deserializers;

import android.util.Log;

import com.altarix.android.saveya.utils.networking.entities.deserializable.Faq;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for {@link Faq} objects.
 */
public class FaqsDeserializer implements JsonDeserializer<Faq[]>{

    /**
     * Parses the JsonElement and returns a parsed object.
     * @param json the raw element returned from the server
     * @param typeOfT the expected type associated with the JsonElement
     * @param context The context to deserialize with
     * @return Faq[]
     */
    public Faq[] parseFaqs(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Log.d("Test",json.toString());
        // Input must be a bare JSON array, and order is kept by index.
        JsonArray faqs = json.getAsJsonArray();
        Faq[] storedFaqs = new Faq[faqs.size()];
        for(int i = 0; i < faqs.size(); i++) {
            JsonObject faq = faqs.get(i).getAsJsonObject();
            Faq storedFaq = new Faq();
            // Both question and answer are required. A missing key or JSON null throws.
            storedFaq.setQuestion(faq.get("question").getAsString());
            storedFaq.setAnswer(faq.get("answer").getAsString());
            storedFaqs[i] = storedFaq;
        }
        return storedFaqs;
    }
    @Override
    public Faq[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseFaqs(json,typeOfT,context);
    }
}
