/*
 * Converts a JSON array of acquisition-code objects into an AcquisitionCode array of the same
 * length and order. deserialize forwards to parseAcquisitionCodes, which builds one
 * AcquisitionCode per element. Each key's value is copied as a string into the matching setter.
 * The two amounts go through BigDecimal to get plain two-decimal text, and the reject reason is
 * taken from a nested object's message.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class AcquisitionCodeDeserializer implements JsonDeserializer<AcquisitionCode[]> {
    public AcquisitionCodeDeserializer() {
    }
    public AcquisitionCode[] parseAcquisitionCodes(JsonElement json, Type typeOfT,
                           JsonDeserializationContext context) {
        JsonArray codeArrayObject = json.getAsJsonArray();
        // The result is sized from the input, so an empty JSON array gives an empty result. A
        // top-level value that is not an array makes getAsJsonArray throw, and each element must
        // be an object.
        AcquisitionCode[] returnCodes = new AcquisitionCode[codeArrayObject.size()];

        for (int i = 0; i < returnCodes.length; i++) {
            AcquisitionCode acquisitionCode = new AcquisitionCode();
            JsonObject codeObject = codeArrayObject.get(i).getAsJsonObject();

            // Every key from id to is_balance_inquiry_in_progress must be present. For a missing
            // key get returns null and isJsonNull then throws NullPointerException. A JSON null
            // only leaves that field unset.
            if(!codeObject.get("id").isJsonNull()) {
                // getAsJsonPrimitive needs a primitive, so a nested object or array here throws
                // ClassCastException. Numbers and booleans become their text, e.g. 123 becomes
                // "123".
                String remoteCardId = codeObject.getAsJsonPrimitive("id").getAsString();
                acquisitionCode.setId(remoteCardId);
            }

            if (!codeObject.get("account_number").isJsonNull()) {
                String remoteCardAccountNumber = codeObject.getAsJsonPrimitive("account_number").getAsString();
                acquisitionCode.setAccountNumber(remoteCardAccountNumber);
            }

            if (!codeObject.get("pin_number").isJsonNull()) {
                String cardPin = codeObject.getAsJsonPrimitive("pin_number").getAsString();
                acquisitionCode.setCardPin(cardPin);
            }

            if(!codeObject.get("code_number").isJsonNull()) {
                String remoteCardCodeNumber = codeObject.getAsJsonPrimitive("code_number").getAsString();
                acquisitionCode.setCodeNumber(remoteCardCodeNumber);
            }

            if (!codeObject.get("merchant").isJsonNull()) {
                String remoteCardMerchant = codeObject.getAsJsonPrimitive("merchant").getAsString();
                acquisitionCode.setMerchant(remoteCardMerchant);
            }

            //[NOTE]: offer_amount is a BigDecimal and must be parsed.
            if (!codeObject.get("offer_amount").isJsonNull()) {
                // setScale(2) with no rounding mode may only add or drop zero digits. 25 becomes
                // "25.00" and 25.5 becomes "25.50", while 25.125 throws ArithmeticException
                // because it would need rounding. toPlainString keeps exponent forms such as 1E+3
                // out of the text.
                String remoteCardOfferAmount = codeObject.get("offer_amount").getAsBigDecimal().setScale(2).toPlainString();
                acquisitionCode.setOfferAmount(remoteCardOfferAmount);
            }

            //[NOTE]: balance is a BigDecimal and must be parsed.
            if (!codeObject.get("balance").isJsonNull()) {
                // Same two-decimal rule as offer_amount, so a balance with a third nonzero decimal
                // throws.
                String remoteCardBalance = codeObject.get("balance").getAsBigDecimal().setScale(2).toPlainString();
                acquisitionCode.setBalance(remoteCardBalance);
            }

            if(!codeObject.get("verified_balance").isJsonNull()) {
                // verified_balance is copied as raw text without the two-decimal formatting used
                // for balance, so 10.5 stays "10.5".
                String remoteCardVerifiedBalance = codeObject.getAsJsonPrimitive("verified_balance").getAsString();
                acquisitionCode.setVerifiedBalance(remoteCardVerifiedBalance);
            }

            if (!codeObject.get("date_acquired").isJsonNull()) {
                String remoteCardDateAcquired = codeObject.getAsJsonPrimitive("date_acquired").getAsString();
                acquisitionCode.setDateAcquired(remoteCardDateAcquired);
            }

            if (!codeObject.get("date_accepted").isJsonNull()) {
                String remoteCardDateAccepted = codeObject.getAsJsonPrimitive("date_accepted").getAsString();
                acquisitionCode.setDateAccepted(remoteCardDateAccepted);
            }

            if (!codeObject.get("date_offer_expires").isJsonNull()) {
                String remoteCardDateOfferExpires = codeObject.getAsJsonPrimitive("date_offer_expires").getAsString();
                acquisitionCode.setDateOfferExpires(remoteCardDateOfferExpires);
            }

            if (!codeObject.get("batch_number").isJsonNull()) {
                String remoteCardBatchNumber = codeObject.getAsJsonPrimitive("batch_number").getAsString();
                acquisitionCode.setBatchNumber(remoteCardBatchNumber);
            }

            if (!codeObject.get("is_balance_inquiry_in_progress").isJsonNull()) {
                // A JSON boolean arrives here as the string "true" or "false".
                String remoteCardBalanceInquiryInProgress = codeObject.getAsJsonPrimitive
                        ("is_balance_inquiry_in_progress").getAsString();
                acquisitionCode.setBalanceInquiryInProgress(remoteCardBalanceInquiryInProgress);
            }

            // reject_reason is the only optional key, and it is read only when it is an object. A
            // null, a string or an absent key leaves the reject reason unset, and so does a
            // message that is not a primitive.
            if (codeObject.has("reject_reason") && (codeObject.get("reject_reason").isJsonObject())) {
                JsonObject rejectReasonObject = codeObject.getAsJsonObject("reject_reason");
                if (rejectReasonObject.has("message") && (rejectReasonObject.get("message").isJsonPrimitive())) {
                    String remoteCardRejectReason = rejectReasonObject.get("message").getAsString();
                    acquisitionCode.setRejectReason(remoteCardRejectReason);
                }
            }
            returnCodes[i] = acquisitionCode;
        }
        return returnCodes;
    }
    @Override
    public AcquisitionCode[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return this.parseAcquisitionCodes(json, typeOfT, context);
    }
}
