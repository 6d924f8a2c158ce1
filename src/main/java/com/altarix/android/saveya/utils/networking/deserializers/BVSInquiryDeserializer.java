/*
 * Reads a balance inquiry response into a new BVSInquiry. id, token and an optional
 * abvs_transaction_id come from the top level; the balance verification date and last known
 * balance come from the nested code object. deserialize forwards to parseBVSInquiry. id and token
 * are read before the optional values are checked, but they are only stored at the end.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.BVSInquiry;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class BVSInquiryDeserializer implements JsonDeserializer<BVSInquiry> {
    public BVSInquiryDeserializer() {
    }
    public BVSInquiry parseBVSInquiry(JsonElement json, Type typeOfT,
                                                    JsonDeserializationContext context) {
        BVSInquiry returnBVSInquiry = new BVSInquiry();

        JsonObject simulatedBalanceObject = json.getAsJsonObject();
        // code is required: a missing key gives null here, and the first has call below then
        // throws NullPointerException.
        JsonObject balanceDetailsObject = simulatedBalanceObject.getAsJsonObject("code");

        // id and token must be present primitives; if either is missing the call throws and
        // nothing is returned.
        String id = simulatedBalanceObject.getAsJsonPrimitive("id").getAsString();

        if (simulatedBalanceObject.has("abvs_transaction_id") &&
                !simulatedBalanceObject.get("abvs_transaction_id").isJsonNull()) {
            String inquiryId = simulatedBalanceObject.getAsJsonPrimitive("abvs_transaction_id").getAsString();
            returnBVSInquiry.setTransactionId(inquiryId);
        }

        String token = simulatedBalanceObject.getAsJsonPrimitive("token").getAsString();

        if (balanceDetailsObject.has("balance_verification_date") && !balanceDetailsObject.get
                ("balance_verification_date").isJsonNull()) {
            String balanceVerificationDate =
                    balanceDetailsObject.getAsJsonPrimitive("balance_verification_date").getAsString();
            returnBVSInquiry.setBalanceVerificationDate(balanceVerificationDate);
        }

        if (balanceDetailsObject.has("last_known_balance") && !balanceDetailsObject.get("last_known_balance")
                .isJsonNull()) {
            // Formatted to two decimals, so 40 becomes "40.00". With no rounding mode, 40.125
            // makes setScale throw ArithmeticException.
            String lastKnownBalance = balanceDetailsObject.get("last_known_balance")
                    .getAsBigDecimal().setScale(2).toPlainString();
            returnBVSInquiry.setLastKnownBalance(lastKnownBalance);
        }

        returnBVSInquiry.setId(id);
        returnBVSInquiry.setToken(token);

        return returnBVSInquiry;
    }
    @Override
    public BVSInquiry deserialize(JsonElement json, Type typeOfT,
                                                                JsonDeserializationContext context) {
        return this.parseBVSInquiry(json, typeOfT, context);
    }
}
