/*
 * Extracts the href of _links.confirm_batch into a new BatchConfirmation as its batch reference.
 * deserialize forwards to parseBatchConfirmation. When either level is missing the reference stays
 * unset.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.BatchConfirmation;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class BatchConfirmationDeserializer implements JsonDeserializer<BatchConfirmation> {
    public BatchConfirmationDeserializer() {
    }
    public BatchConfirmation parseBatchConfirmation(JsonElement json, Type typeOfT,
                                                           JsonDeserializationContext context) {
        JsonObject confirmBatchObject = json.getAsJsonObject();
        BatchConfirmation confirmBatch = new BatchConfirmation();

        // _links is read only when it is an object, so a null or a string is skipped instead of
        // throwing.
        if (confirmBatchObject.has("_links") && confirmBatchObject.get("_links").isJsonObject()) {
            JsonObject batchLinksObject = confirmBatchObject.get("_links").getAsJsonObject();
            // confirm_batch is only checked for null, so a non-null value must be an object. It
            // must also contain href: a missing href makes get return null and getAsString throw
            // NullPointerException.
            if (batchLinksObject.has("confirm_batch") && !batchLinksObject.get("confirm_batch").isJsonNull()) {
                JsonObject confirmBatchReferenceObject = batchLinksObject.get("confirm_batch").getAsJsonObject();
                String batchReference = confirmBatchReferenceObject.get("href").getAsString();
                confirmBatch.setBatchReference(batchReference);
            }
        }
        return confirmBatch;
    }
    @Override
    public BatchConfirmation deserialize(JsonElement json, Type typeOfT,
                                                           JsonDeserializationContext context) {
        return this.parseBatchConfirmation(json, typeOfT, context);
    }
}
