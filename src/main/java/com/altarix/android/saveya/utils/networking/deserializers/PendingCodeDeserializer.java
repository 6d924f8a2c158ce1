/*
 * Turns a server response holding a "codes" array into a PendingCode array, one entry per element
 * in the same order. deserialize hands straight to parsePendingCodes. For each element,
 * parsePendingCodes reads its links, its "_embedded" block, its merchant block and its own fields,
 * and copies them into setters as strings. Required keys are read without checks, so a missing one
 * makes Gson return null and the parse fails with an exception. Only the three money amounts are
 * optional. When this is registered with Gson for PendingCode[], Gson calls deserialize, and
 * parsePendingCodes can also be called directly.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PendingCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PendingCodeDeserializer implements JsonDeserializer<PendingCode[]>
{
    public PendingCodeDeserializer()
    {
        super();
    }

    @Override
    public PendingCode[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parsePendingCodes(json, typeOfT, context);
    }

    public PendingCode[] parsePendingCodes(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // The root must be an object with a "codes" array; an empty array gives an empty result.
        final JsonObject obj = json.getAsJsonObject();
        final JsonArray array = obj.getAsJsonArray("codes");

        final PendingCode outPendingCodes[] = new PendingCode[array.size()];

        for (int i = 0; i < array.size(); i++)
        {
            final PendingCode outPendingCode = new PendingCode();
            final JsonObject arrayObj = array.get(i).getAsJsonObject();
            final JsonObject links = arrayObj.getAsJsonObject("_links");
            final JsonObject embeddeds = arrayObj.getAsJsonObject("_embedded");
            final JsonObject merchants = arrayObj.getAsJsonObject("merchant");

            outPendingCode.setAcceptOfferUrl(
                links.getAsJsonObject("accept_offer")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            outPendingCode.setBalanceInquiryUrl(
                links.getAsJsonObject("balance_inquiry")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            outPendingCode.setMerchantUrl(
                links.getAsJsonObject("merchant")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            outPendingCode.setRejectOfferUrl(
                links.getAsJsonObject("reject_offer")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            outPendingCode.setAccountNumber(
                arrayObj.getAsJsonPrimitive("plaintext_account_number").getAsString());

            outPendingCode.setBarcode(
                arrayObj.getAsJsonPrimitive("barcode").getAsString());

            outPendingCode.setPin(
                arrayObj.getAsJsonPrimitive("plaintext_pin_number").getAsString());

            outPendingCode.setDateAdded(
                embeddeds.getAsJsonPrimitive("date_added").getAsString());

            // The inquiry count is stored as text even when it is sent as a number, because
            // getAsString converts any primitive.
            outPendingCode.setBalanceInquiriesInProgress(
                embeddeds.getAsJsonPrimitive("in_progress_balance_inquiries").getAsString());

            outPendingCode.setMerchantName(
                merchants.getAsJsonPrimitive("name").getAsString());

            outPendingCode.setMerchantLogoUrl(
                merchants.getAsJsonPrimitive("logo_url").getAsString());

            outPendingCode.setId(arrayObj.getAsJsonPrimitive("id").getAsString());

            // Amounts are kept as plain strings with two decimals, so 12.5 becomes "12.50".
            // setScale(2) has no rounding mode, so a value with more decimals, such as 12.345,
            // throws ArithmeticException. A missing or JSON null amount leaves the field unset.
            if (arrayObj.has("last_known_balance") && !arrayObj.get("last_known_balance").isJsonNull())
            {
                outPendingCode.setLastKnownBalance(arrayObj
                    .get("last_known_balance").getAsBigDecimal().setScale(2).toPlainString());
            }

            if (embeddeds.has("offer_amount") && !embeddeds.get("offer_amount").isJsonNull())
            {
                outPendingCode.setOfferAmount(embeddeds
                    .get("offer_amount").getAsBigDecimal().setScale(2).toPlainString());
            }

            // total_offer_amount is read from the root object, not from the element, so every code
            // in the array gets the same total.
            if (obj.has("total_offer_amount") && !obj.get("total_offer_amount").isJsonNull())
            {
                outPendingCode.setTotalOfferAmount(obj
                    .get("total_offer_amount").getAsBigDecimal().setScale(2).toPlainString());
            }

            outPendingCodes[i] = outPendingCode;
        }

        return outPendingCodes;
    }
}
