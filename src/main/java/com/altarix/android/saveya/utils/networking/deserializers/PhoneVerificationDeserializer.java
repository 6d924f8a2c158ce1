/*
 * Maps one phone verification record into a PhoneVerification, taking the method name from the
 * nested "phone_verification_method" object. deserialize delegates to parsePhoneVerification,
 * which copies every value as a string.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PhoneVerification;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PhoneVerificationDeserializer implements JsonDeserializer
{
    public PhoneVerificationDeserializer()
    {
        super();
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parsePhoneVerification(json, typeOfT, context);
    }

    public PhoneVerification parsePhoneVerification(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject obj = json.getAsJsonObject();
        // The nested method object and the id, phone_number, code, hash, attempts and date_created
        // keys are required. A missing key makes get return null, so the parse throws
        // NullPointerException, and a JSON null value throws from getAsString.
        final JsonObject verificationMethod = obj.get("phone_verification_method").getAsJsonObject();

        final PhoneVerification outPhoneVerification = new PhoneVerification();
        outPhoneVerification.setId(obj.get("id").getAsString());
        outPhoneVerification.setMethodName(verificationMethod.get("name").getAsString());
        outPhoneVerification.setPhoneNumber(obj.get("phone_number").getAsString());
        outPhoneVerification.setCode(obj.get("code").getAsString());
        outPhoneVerification.setHash(obj.get("hash").getAsString());
        outPhoneVerification.setAttempts(obj.get("attempts").getAsString());
        outPhoneVerification.setDateCreated(obj.get("date_created").getAsString());

        // The completion and cancel dates are optional; when either is absent or JSON null, that
        // field is left unset on the result.
        if (obj.has("date_completed") && !obj.get("date_completed").isJsonNull())
        {
            outPhoneVerification.setDateCompleted(obj.get("date_completed").getAsString());
        }

        if (obj.has("date_canceled") && !obj.get("date_canceled").isJsonNull())
        {
            outPhoneVerification.setDateCanceled(obj.get("date_canceled").getAsString());
        }

        return outPhoneVerification;
    }
}
