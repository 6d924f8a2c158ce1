/*
 * Pulls the first phone-number validation message out of an error response shaped
 * errors.children.phone.errors and wraps it in a PhoneValidationError. deserialize delegates to
 * parsePhoneValidationError, which delegates to validate. The result is null rather than an
 * exception when any level is absent, has the wrong JSON type, or the message array is empty.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PhoneValidationError;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PhoneValidationErrorDeserializer implements JsonDeserializer
{
    public PhoneValidationErrorDeserializer()
    {
        super();
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parsePhoneValidationError(json, typeOfT, context);
    }

    public PhoneValidationError parsePhoneValidationError(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // The root itself must be a JSON object; anything else throws before validation starts.
        final JsonObject obj = json.getAsJsonObject();

        final PhoneValidationError error;

        if ((error = validate(obj)) != null) return error;

        return null;
    }

    /**
     * Each level is checked for presence and type before the code descends into it, so a partial
     * error body yields null instead of throwing.
     */
    private PhoneValidationError validate(final JsonObject obj)
    {
        if (obj.has("errors") && obj.get("errors").isJsonObject())
        {
            final JsonObject errorsObj = obj.get("errors").getAsJsonObject();

            if (errorsObj.has("children") && errorsObj.get("children").isJsonObject())
            {
                final JsonObject childrenObj =
                    errorsObj.get("children").getAsJsonObject();

                if (childrenObj.has("phone") && childrenObj.get("phone").isJsonObject())
                {
                    final JsonObject phoneObj =
                        childrenObj.get("phone").getAsJsonObject();

                    if (phoneObj.has("errors") && phoneObj.get("errors").isJsonArray())
                    {
                        final JsonArray errorsArr =
                            phoneObj.get("errors").getAsJsonArray();

                        if (errorsArr.size() > 0)
                        {
                            // Only the first message is kept: with ["too short", "invalid"] the
                            // error holds "too short".
                            final String errorMsg = errorsArr.get(0).getAsString();

                            return new PhoneValidationError(errorMsg);
                        }
                    }
                }
            }
        }
        return null;
    }
}
