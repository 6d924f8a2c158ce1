/*
 * Reads a confirmation object into an AcquisitionConfirmation: batch_number becomes the
 * confirmation number, is_under_review becomes a flag, and acquisition_codes becomes an array.
 * deserialize forwards to parseAcquisitionConfirmation. The nested array is not parsed here; it is
 * handed back to the Gson context as AcquisitionCode[]. Its elements are therefore handled by
 * whatever deserializer the Gson instance holds for that type.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class AcquisitionConfirmationDeserializer implements JsonDeserializer<AcquisitionConfirmation> {
    public AcquisitionConfirmationDeserializer() {
    }
    /**
     * Each key is optional and may be JSON null. When is_under_review is a string, it is read with
     * Boolean.parseBoolean, so anything but "true" in any case gives false.
     */
    public AcquisitionConfirmation parseAcquisitionConfirmation(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) {
        AcquisitionConfirmation batchConfirmation = new AcquisitionConfirmation();
        JsonObject batchConfirmationObject = json.getAsJsonObject();

        if (batchConfirmationObject.has("batch_number") && !batchConfirmationObject.get("batch_number").isJsonNull()) {
            // A numeric batch_number comes back as its text, e.g. 1001 gives "1001". An object or
            // array here makes getAsString throw.
            String confirmationNumber = batchConfirmationObject.get("batch_number").getAsString();
            batchConfirmation.setConfirmationNumber(confirmationNumber);
        }
        if (batchConfirmationObject.has("is_under_review") && !batchConfirmationObject.get("is_under_review").isJsonNull()) {
            // A JSON boolean is used as it is, while a nested object or array here throws.
            boolean isUnderReview = batchConfirmationObject.get("is_under_review").getAsBoolean();
            batchConfirmation.setUnderReview(isUnderReview);
        }
        // Only an actual array is handed on. A null, a string or a missing key means setCodes is
        // never called.
        if (batchConfirmationObject.has("acquisition_codes") && batchConfirmationObject.get("acquisition_codes").isJsonArray()) {
            JsonArray batchCodesArrayObject = batchConfirmationObject.getAsJsonArray("acquisition_codes");
            AcquisitionCode[] batchCodes =
                    context.deserialize(batchCodesArrayObject, AcquisitionCode[].class);
            batchConfirmation.setCodes(batchCodes);
        }
        return batchConfirmation;
    }
    @Override
    public AcquisitionConfirmation deserialize(JsonElement json, Type typeOfT,
                           JsonDeserializationContext context) {
        return this.parseAcquisitionConfirmation(json, typeOfT, context);
    }
}
