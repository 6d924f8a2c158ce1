/*
 * Converts a sell-history response, whose entries sit under _embedded.items, into a HistorySell
 * array in the same order. Each entry gets a batch number, a two-decimal balance and offer amount,
 * a sale date, an acquisition count and its self link. It also gets a Payee built from the nested
 * payee object.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Payee;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class SellHistoryDeserializer implements JsonDeserializer<HistorySell[]> {
    public SellHistoryDeserializer() {
    }

    public HistorySell[] parseSells(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject JOBJ = json.getAsJsonObject();
        JsonObject embeddedWrapperObject = JOBJ.getAsJsonObject("_embedded");
        JsonArray sellsArray = embeddedWrapperObject.getAsJsonArray("items");

        HistorySell[] sells = new HistorySell[sellsArray.size()];

        for (int i = 0; i< sellsArray.size(); i++){
            JsonObject temp = sellsArray.get(i).getAsJsonObject();
            
            HistorySell sell = new HistorySell();
            sell.setBatchNumber(temp.getAsJsonPrimitive("batch_number").getAsString());
            // setScale(2) without a rounding mode pads 12.5 to 12.50 but throws
            // ArithmeticException for 12.505, so at most two fractional digits are accepted.
            sell.setTotalBalance(temp.getAsJsonPrimitive("total_balance").getAsBigDecimal().setScale(2).toPlainString());
            sell.setTotalOfferAmount(temp.getAsJsonPrimitive("total_offer_amount").getAsBigDecimal().setScale(2).toPlainString());
            // The date_confirmed key must exist; an explicit JSON null stores an empty sale date
            // rather than null.
            if (!temp.get("date_confirmed").isJsonNull()) {
                sell.setSaleDate(temp.getAsJsonPrimitive("date_confirmed").getAsString());
            } else {
                sell.setSaleDate("");
            }
            // The quantity comes from acquisition_count, not from a quantity field.
            sell.setQuantity(temp.getAsJsonPrimitive("acquisition_count").getAsInt());

            sell.setSelfUrl(temp.getAsJsonObject("_links").getAsJsonObject("self").getAsJsonPrimitive("href").getAsString());

            // All four payee fields are required primitives, and a missing one throws.
            JsonObject payeeObject = temp.getAsJsonObject("payee");
            Payee payee = new Payee();

            payee.setEmail(payeeObject.getAsJsonPrimitive("email").getAsString());
            payee.setFirstName(payeeObject.getAsJsonPrimitive("first_name").getAsString());
            payee.setLastName(payeeObject.getAsJsonPrimitive("last_name").getAsString());
            payee.setPhone(payeeObject.getAsJsonPrimitive("phone").getAsString());

            sell.setPayee(payee);

            sells[i]=sell;
        }

        return sells;
    }

    @Override
    public HistorySell[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseSells(json, typeOfT, context);
    }

}
