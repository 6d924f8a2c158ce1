/*
 * Converts the "fields" array of an intake-form response into IntakeFormField objects, one per
 * element, in order. Each field gets its name, label and required flag. Its "length" value is
 * split by parseIntegerList into an Integer array that is stored as the field's options.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializes the fields of the intake form.
 */
public class IntakeFormDeserializer implements JsonDeserializer<IntakeFormField[]>{

    /**
     * Splits a comma-separated string into Integers, so "8,10" gives [8, 10] and "5" gives [5].
     * String.split drops trailing empty parts, so "8," gives [8]. Integer.valueOf does not trim,
     * so "8, 10" throws NumberFormatException.
     */
    private Integer[] parseIntegerList(String rawEntry) {
        Integer[] lengths;
        if (rawEntry.contains(",")) {
            String[] lengthsStringArray = rawEntry.split(",");
            lengths = new Integer[lengthsStringArray.length];
            for (int i = 0; i < lengthsStringArray.length; i++) {
                lengths[i] = Integer.valueOf(lengthsStringArray[i]);
            }
        } else {
            lengths = new Integer[]{Integer.valueOf(rawEntry)};
        }
        return lengths;
    }

    /**
     * Parses the JsonElement and returns a parsed object.
     * @param json The raw Json element returned from the server.
     * @param typeOfT The expected type associated with the JsonElement.
     * @param context The context to parse with.
     * @return IntakeFormField[] parsed from the server.
     */
    public IntakeFormField[] parseFormFields(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonArray intakeJsonFields = json.getAsJsonObject().getAsJsonArray("fields");
        IntakeFormField[] fields = new IntakeFormField[intakeJsonFields.size()];
        for(int i = 0 ; i < fields.length; i++) {
            JsonObject intakeFormField = intakeJsonFields.get(i).getAsJsonObject();
            IntakeFormField field = new IntakeFormField();
            field.setFieldName(intakeFormField.get("serialized_property_name").getAsString());
            field.setFieldLabel(intakeFormField.get("user_friendly_name").getAsString());
            // A null or non-primitive is_required defaults to false. A missing key throws, because
            // get returns null.
            if(intakeFormField.get("is_required").isJsonPrimitive()) {
                field.setRequired(intakeFormField.get("is_required").getAsBoolean());
            } else {
                field.setRequired(false);
            }
            // length is read as a string, so a number such as 12 and a list such as "8,10" both go
            // through the same parser. When length is not a primitive, the options default to {0}.
            if(intakeFormField.get("length").isJsonPrimitive()) {
                Integer[] lengths = parseIntegerList(intakeFormField.get("length").getAsString());
                field.setOptions(lengths);
            } else {
                field.setOptions(new Integer[] {0});
            }
            fields[i] = field;
        }
        return fields;
    }
    @Override
    public IntakeFormField[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseFormFields(json, typeOfT, context);
    }
}
