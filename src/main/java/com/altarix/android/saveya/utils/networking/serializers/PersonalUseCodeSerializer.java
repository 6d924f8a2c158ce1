/*
 * Serializes a personal-use code as a flat object of four keys, each copied straight from one
 * PersonalUseCode getter as mapped below.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.serializable.PersonalUseCode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PersonalUseCodeSerializer implements JsonSerializer<PersonalUseCode> {

    @Override
    public JsonElement serialize(PersonalUseCode personalUseCode, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The account number and PIN are sent as given, with none of the public-key encryption
        // that BillingFormSerializer applies to card data.
        object.addProperty("plaintext_account_number", personalUseCode.getCode());
        object.addProperty("plaintext_pin_number", personalUseCode.getPin());
        object.addProperty("last_known_balance", personalUseCode.getValue());
        object.addProperty("barcode_data", personalUseCode.getCurrency());
        return object;
    }
}
