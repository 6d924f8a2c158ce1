/*
 * Collects a registration failure body into one RegistrationError. An optional top-level "message"
 * becomes the title, and under errors.children the error arrays of six form fields each become one
 * string. deserialize delegates to parseRegistrationError, which checks each level's presence and
 * JSON type before reading it. A body missing any part therefore still returns a RegistrationError
 * with only the found fields set. joinErrors turns each field's message array into a single
 * newline-terminated string.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.RegistrationError;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RegistrationErrorDeserializer implements JsonDeserializer
{
    public RegistrationErrorDeserializer()
    {
        super();
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseRegistrationError(json, typeOfT, context);
    }

    public RegistrationError parseRegistrationError(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject obj = json.getAsJsonObject();
        // An empty root object gives a RegistrationError with every field unset rather than null.
        final RegistrationError outRegistrationError = new RegistrationError();

        // RegistrationError Object
        if (obj.has("message") && obj.get("message").isJsonPrimitive())
        {
            // The title is taken only when "message" is a primitive; an object or array there is
            // ignored rather than causing a failure.
            outRegistrationError.setErrorTitle(
                obj.get("message").getAsString());
        }

        // The six child blocks are each handled the same way and independently of one another. A
        // field is set only when its block is an object whose "errors" is an array, so an absent
        // field does not affect the others.
        if (obj.has("errors") && obj.get("errors").isJsonObject())
        {
            final JsonObject errObj = obj.get("errors").getAsJsonObject();

            if (errObj.has("children") && errObj.get("children").isJsonObject())
            {
                final JsonObject chObj = errObj.get("children").getAsJsonObject();

                if (chObj.has("username") && chObj.get("username").isJsonObject())
                {
                    final JsonObject usernameObj = chObj.get("username").getAsJsonObject();

                    if (usernameObj.has("errors") && usernameObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setUsernameErrors(joinErrors(usernameObj.getAsJsonArray("errors")));
                    }
                }

                if (chObj.has("password") && chObj.get("password").isJsonObject())
                {
                    final JsonObject passObj = chObj.get("password").getAsJsonObject();

                    if (passObj.has("errors") && passObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setPasswordErrors(joinErrors(passObj.getAsJsonArray("errors")));
                    }
                }

                if (chObj.has("first_name") && chObj.get("first_name").isJsonObject())
                {
                    final JsonObject firstNameObj = chObj.get("first_name").getAsJsonObject();

                    if (firstNameObj.has("errors") && firstNameObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setFirstNameErrors(joinErrors(firstNameObj.getAsJsonArray("errors")));
                    }
                }

                if (chObj.has("last_name") && chObj.get("last_name").isJsonObject())
                {
                    final JsonObject lastObj = chObj.get("last_name").getAsJsonObject();

                    if (lastObj.has("errors") && lastObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setLastNameErrors(joinErrors(lastObj.getAsJsonArray("errors")));
                    }
                }

                if (chObj.has("phone_number") && chObj.get("phone_number").isJsonObject())
                {
                    final JsonObject phoneNumberObj = chObj.get("phone_number").getAsJsonObject();

                    if (phoneNumberObj.has("errors") && phoneNumberObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setPhoneNumberErrors(joinErrors(phoneNumberObj.getAsJsonArray("errors")));
                    }
                }

                // The signup device number has its own key, so its messages stay separate from
                // those under "phone_number".
                if (chObj.has("signup_device_phone_number") && chObj.get("signup_device_phone_number").isJsonObject())
                {
                    final JsonObject signUpPhoneNumberObj = chObj.get("signup_device_phone_number").getAsJsonObject();

                    if (signUpPhoneNumberObj.has("errors") && signUpPhoneNumberObj.get("errors").isJsonArray())
                    {
                        outRegistrationError.setSignupDevicePhoneNumberErrors(joinErrors(signUpPhoneNumberObj.getAsJsonArray("errors")));
                    }
                }
            }
        }

        return outRegistrationError;
    }

    /**
     * Joins the messages in order, each followed by "\n": ["Too short", "Taken"] gives "Too
     * short\nTaken\n". An empty array returns null rather than an empty string. Each element must
     * be a primitive for getAsString to succeed.
     */
    private String joinErrors(JsonArray array)
    {
        String outString = null;

        final int errorSize = array.size();

        if (errorSize > 0)
        {
            outString = "";

            for (int i = 0; i < errorSize; i++)
            {
                outString += array.get(i).getAsString() + "\n";
            }
        }

        return outString;
    }
}
