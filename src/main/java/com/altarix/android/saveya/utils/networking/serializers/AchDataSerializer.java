/*
 * Builds the ACH payment-method JSON. It writes a fixed "payment_method" of "ACH" and five plain
 * fields copied from AchData getters under the keys shown below. addAccountNumber then adds an
 * encrypted "account_number" to the same object, and that object is the serializer's result.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import android.util.Base64;

import com.altarix.android.saveya.utils.networking.EncryptionFacade;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AchDataSerializer implements JsonSerializer<AchData> {

    @Override
    public JsonElement serialize(AchData data, Type type, JsonSerializationContext context) {
        JsonObject achDataObject = new JsonObject();
        achDataObject.addProperty("payment_method", "ACH");
        achDataObject.addProperty("account_type", data.getHolderName());
        achDataObject.addProperty("bank_transit_number", data.getAccountType());
        achDataObject.addProperty("first_name", data.getAccountNumber());
        achDataObject.addProperty("last_name", data.getRoutingNumber());
        achDataObject.addProperty("public_key_fingerprint", data.getAccountLabel());
        return addAccountNumber(achDataObject, data);
    }

    private JsonObject addAccountNumber(JsonObject jsonObject, AchData data) {
        // The Base64 text from getVerificationStatus() is decoded into bytes, which go to
        // EncryptionFacade.encryptWithPublicKey together with getBankName(); a null
        // getVerificationStatus() throws before anything is encrypted.
        byte[] decoded = Base64.decode(data.getVerificationStatus().getBytes(), Base64.DEFAULT);
        byte[] encrypted = EncryptionFacade.encryptWithPublicKey(decoded, data.getBankName());

        // The ciphertext is Base64-encoded with DEFAULT flags, so the stored text includes line
        // breaks.
        jsonObject.addProperty("account_number", new String(Base64.encode(encrypted, Base64.DEFAULT)));
        return jsonObject;
    }
}
