/*
 * Builds the card billing JSON. Address and card metadata are copied directly, then four helpers
 * each add fields to the same JsonObject and return it, so the calls chain. Card number and CVN
 * are encrypted, while expiry and holder name are split into parts. The first six and last four
 * card digits are also written in plain text, and any helper that throws aborts the whole
 * serialization.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import android.text.TextUtils;
import android.util.Base64;

import com.altarix.android.saveya.utils.interaction.entities.BillingForm;
import com.altarix.android.saveya.utils.networking.EncryptionFacade;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BillingFormSerializer implements JsonSerializer<BillingForm> {

    @Override
    public JsonElement serialize(BillingForm billingForm, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("public_key_fingerprint", billingForm.getPublicKeyFingerprint());
        object.addProperty("transaction_application_id", billingForm.getTransactionApplicationId());
        object.addProperty("card_type", billingForm.getCardType());
        object.addProperty("address1", billingForm.getAddress());
        object.addProperty("address2", billingForm.getAddress2());
        object.addProperty("city", billingForm.getCity());
        object.addProperty("state", billingForm.getState());
        object.addProperty("zip", billingForm.getZip());
        // The helpers run innermost first: encryption, then expiration, then name, then card
        // digits. JSON keys follow that insertion order, and the first helper that fails is the
        // one whose exception surfaces.
        return addCardDigitFields(addNameFields(addExpirationFields(addEncryptedCardFields(object, billingForm), billingForm), billingForm), billingForm);
    }

    /**
     * The getPublicKey() text is decoded from Base64 once and reused for both encryptions. A null
     * getPublicKey() throws.
     */
    private JsonObject addEncryptedCardFields(JsonObject jsonObject, BillingForm billingForm) {
        byte[] decoded = Base64.decode(billingForm.getPublicKey().getBytes(), Base64.DEFAULT);
        byte[] encrypted = EncryptionFacade.encryptWithPublicKey(decoded, billingForm.getCardNumber());
        jsonObject.addProperty("account_number", new String(Base64.encode(encrypted, Base64.DEFAULT)));

        encrypted = EncryptionFacade.encryptWithPublicKey(decoded, billingForm.getCvn());
        jsonObject.addProperty("cvn", new String(Base64.encode(encrypted, Base64.DEFAULT)));
        return jsonObject;
    }

    private JsonObject addNameFields(JsonObject jsonObject, BillingForm billingForm) {
        String name = billingForm.getName().trim();
        // Splits on single spaces; a null name throws on trim(), and an empty name gives an empty
        // array from TextUtils.split, so names[0] throws.
        String[] names = TextUtils.split(name, " ");

        jsonObject.addProperty("first_name", names[0]);
        // The last name is the trimmed name with the first word and its following space removed,
        // so "Mary Ann Smith" gives first "Mary" and last "Ann Smith". A one-word name such as
        // "Cher" has no trailing space to remove, so last_name is also "Cher".
        jsonObject.addProperty("last_name", name.replace(names[0] + " ", ""));
        return jsonObject;
    }

    private JsonObject addExpirationFields(JsonObject jsonObject, BillingForm billingForm) {
        String expiration = billingForm.getExpiration();
        // The getExpiration() value must contain a slash. For example, "04/27" gives month "04"
        // and year "27"; without a slash, dates[1] throws.
        String[] dates = TextUtils.split(expiration, "/");

        jsonObject.addProperty("expiration_month", dates[0]);
        jsonObject.addProperty("expiration_year", dates[1]);
        return jsonObject;
    }

    private JsonObject addCardDigitFields(JsonObject jsonObject, BillingForm billingForm) {
        String cardNumber = billingForm.getCardNumber();

        // Needs at least six characters for the first slice and four for the last;
        // "4111111111111111" gives "411111" and "1111", and a shorter number throws
        // StringIndexOutOfBoundsException.
        jsonObject.addProperty("card_first_digits", cardNumber.substring(0, 6));
        jsonObject.addProperty("card_last_digits", cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        return jsonObject;
    }
}
