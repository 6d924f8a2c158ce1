/*
 * Builds a Seller from a seller object: its id, a two-decimal sell limit, PayPal eligibility, and
 * those payment methods whose is_active flag is true. The methods are handed back to the Gson
 * context, so their mapping comes from whatever Gson has registered for PaymentMethod.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Seller;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class SellerDeserializer implements JsonDeserializer {
    public SellerDeserializer() {
    }

    private boolean isActive(JsonObject jsonObject) {
        // The is_active key must be present and boolean, or this call throws.
        return jsonObject.get("is_active").getAsBoolean();
    }

    public Seller parseSeller(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Seller seller = new Seller();

        JsonObject sellerInfo = json.getAsJsonObject();
        seller.setId(sellerInfo.get("id").getAsString());
        // ROUND_UNNECESSARY throws ArithmeticException for more than two fractional digits. The
        // limit is stored as a BigDecimal, not as a string.
        seller.setSellLimit(sellerInfo.get("sell_limit").getAsBigDecimal().setScale(2, BigDecimal.ROUND_UNNECESSARY));
        // Eligibility is the inverse of is_pay_pal_disqualified.
        seller.setPayPalEligible(!sellerInfo.get("is_pay_pal_disqualified").getAsBoolean());

        JsonArray paymentMethods = sellerInfo.get("active_payment_methods").getAsJsonArray();
        for (int i = 0; i < paymentMethods.size(); i++) {
            JsonObject obj = paymentMethods.get(i).getAsJsonObject();
            // Inactive methods are skipped, so the seller receives only the active ones, in input
            // order.
            if (isActive(obj)) {
                PaymentMethod pm = context.deserialize(paymentMethods.get(i).getAsJsonObject(), PaymentMethod.class);
                seller.addPaymentMethod(pm);
            }
        }

        return seller;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseSeller(json, typeOfT, context);
    }
}
