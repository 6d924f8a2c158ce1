/*
 * Reads an order's pricing object into a SaveyaOrderTotals whose total balance and grand total are
 * strings fixed to two decimals.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderTotals;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class SaveyaOrderTotalsDeserializer implements JsonDeserializer {

    public SaveyaOrderTotalsDeserializer() {
    }

    public SaveyaOrderTotals parseTotals(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SaveyaOrderTotals totals = new SaveyaOrderTotals();
        JsonObject pricing = json.getAsJsonObject();

        // setScale(2) without a rounding mode cannot round: 19.5 becomes 19.50, but 19.555 throws
        // ArithmeticException. toPlainString then keeps the text free of exponent notation.
        BigDecimal balance = pricing.get("total_balance").getAsBigDecimal().setScale(2);
        BigDecimal price = pricing.get("grand_total").getAsBigDecimal().setScale(2);

        totals.setTotalBalance(balance.toPlainString());
        totals.setGrandTotal(price.toPlainString());

        return totals;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseTotals(json, typeOfT, context);
    }
}
