/*
 * Copies a flat user object's address, name, account number and card fields into UserData as
 * strings. Every field is required except address2.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.UserData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class UserDataDeserializer implements JsonDeserializer {

    public UserDataDeserializer() {
    }

    public UserData parseUserData(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject userObj = json.getAsJsonObject();

        UserData userData = new UserData();
        // Each of these keys must be a JSON primitive. For a missing key getAsJsonPrimitive
        // returns null and the chained getAsString throws, failing the whole parse. Numeric values
        // such as zip are turned into their string text.
        userData.setZip(userObj.getAsJsonPrimitive("zip").getAsString());
        userData.setAccountNumber(userObj.getAsJsonPrimitive("account_number").getAsString());
        userData.setState(userObj.getAsJsonPrimitive("state").getAsString());
        userData.setAddress1(userObj.getAsJsonPrimitive("address1").getAsString());
        userData.setCity(userObj.getAsJsonPrimitive("city").getAsString());
        userData.setFirstName(userObj.getAsJsonPrimitive("first_name").getAsString());
        userData.setLastName(userObj.getAsJsonPrimitive("last_name").getAsString());
        userData.setExpirationMonth(userObj.getAsJsonPrimitive("expiration_month").getAsString());
        userData.setExpirationYear(userObj.getAsJsonPrimitive("expiration_year").getAsString());
        userData.setCardType(userObj.getAsJsonPrimitive("card_type").getAsString());

        // A JSON null is not a primitive, so both a missing and a null address2 leave the field
        // unset.
        if(userObj.has("address2") && userObj.get("address2").isJsonPrimitive()) {
            userData.setAddress2(userObj.getAsJsonPrimitive("address2").getAsString());
        }

        return userData;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseUserData(json, typeOfT, context);
    }
}
