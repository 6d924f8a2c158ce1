/*
 * Parses a top-level JSON array of barcode records into a SaveyaBarcode array of the same length
 * and order. For each element it reads the record's own fields, the "_links" URLs and the
 * "_embedded" block. The barcode and account number fall back to an empty string, and several
 * other fields stay unset when absent or null. The balance, the links and the embedded values are
 * required. deserialize delegates to parseSaveyaBarcodes.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaBarcode;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SaveyaBarcodeDeserializer implements JsonDeserializer<SaveyaBarcode[]>
{
    public SaveyaBarcodeDeserializer()
    {
        super();
    }

    @Override
    public SaveyaBarcode[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseSaveyaBarcodes(json, typeOfT, context);
    }

    public SaveyaBarcode[] parseSaveyaBarcodes(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        // Unlike the pending-code response, the root here must itself be an array, not an object
        // that wraps one.
        final JsonArray array = json.getAsJsonArray();

        final SaveyaBarcode outSaveyaBarcode[] = new SaveyaBarcode[array.size()];

        for (int i = 0; i < array.size(); i++)
        {
            final SaveyaBarcode codes = new SaveyaBarcode();
            final JsonObject obj = array.get(i).getAsJsonObject();
            final JsonObject links = obj.getAsJsonObject("_links");
            final JsonObject embed = obj.getAsJsonObject("_embedded");

            if (obj.has("balance_verification_date") && !obj.get("balance_verification_date").isJsonNull())
            {
                codes.setBalanceVerificationDate(
                    obj.getAsJsonPrimitive("balance_verification_date").getAsString());
            }

            // The barcode and account number default to "" when missing or JSON null, whereas the
            // pin, event code and verification date are left unset in that case.
            if (obj.has("barcode") && !obj.get("barcode").isJsonNull())
            {
                codes.setBarcode(
                    obj.getAsJsonPrimitive("barcode").getAsString());
            }
            else codes.setBarcode("");

            if (obj.has("plaintext_account_number") && !obj.get("plaintext_account_number").isJsonNull())
            {
                codes.setAccountNumber(
                    obj.getAsJsonPrimitive("plaintext_account_number").getAsString());
            }
            else codes.setAccountNumber("");

            // The balance is required and becomes a string with two decimals: 5 gives "5.00" and
            // 3.1 gives "3.10". A value with more decimals, such as 3.125, throws
            // ArithmeticException because setScale(2) is given no rounding mode.
            codes.setLastKnownBalance(
                obj.get("last_known_balance").getAsBigDecimal().setScale(2).toPlainString());

            codes.setBalanceInquiryUrl(
                links.getAsJsonObject("balance_inquiry")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            codes.setHideUrl(
                links.getAsJsonObject("put_consumer_code_hidden")
                    .getAsJsonPrimitive("href")
                        .getAsString());

            codes.setBalanceInquiriesInProgress(
                embed.getAsJsonPrimitive("in_progress_balance_inquiries").getAsString());

            codes.setDateAdded(
                embed.getAsJsonPrimitive("date_added").getAsString());

            // The uploaded flag is read as a boolean, and Gson's getAsBoolean also accepts a
            // string such as "true".
            if (embed.has("is_consumer_uploaded") && !embed.get("is_consumer_uploaded").isJsonNull())
            {
                codes.setConsumerUploaded(
                    embed.getAsJsonPrimitive("is_consumer_uploaded").getAsBoolean());
            }

            if (obj.has("plaintext_pin_number") && !obj.get("plaintext_pin_number").isJsonNull())
            {
                codes.setPin(
                    obj.getAsJsonPrimitive("plaintext_pin_number").getAsString());
            }

            if (obj.has("event_code") && !obj.get("event_code").isJsonNull())
            {
                codes.setEventCode(
                    obj.getAsJsonPrimitive("event_code").getAsString());
            }

            outSaveyaBarcode[i] = codes;
        }

        return outSaveyaBarcode;
    }
}
