/*
 * Reads an offer response into a CardOffer created with the id "-1". The offer amount is
 * normalised to two decimals by formatAmount, and an optional reject_reason.message becomes the
 * reject reason. deserialize forwards to parseCardOffer.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class CardOfferDeserializer implements JsonDeserializer<CardOffer> {
    public CardOfferDeserializer() {
    }
    /**
     * Pads an amount string to exactly two decimals without rounding: "25" gives "25.00", "25.5"
     * gives "25.50" and "25.500" gives "25.50". "25.125" throws ArithmeticException because
     * ROUND_UNNECESSARY forbids dropping a nonzero digit. A non-numeric string throws
     * NumberFormatException from the BigDecimal constructor.
     */
    private static String formatAmount(String amount) {
        BigDecimal bigDecimalAmount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_UNNECESSARY);
        return bigDecimalAmount.toPlainString();
    }
    public CardOffer parseCardOffer(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) {
        CardOffer cardOffer = new CardOffer("-1");
        JsonObject cardOfferObject = json.getAsJsonObject();

        if (cardOfferObject.has("offer") && !cardOfferObject.get("offer").isJsonNull()) {
            // getAsString first turns a JSON number into text, so both 25 and "25" reach
            // formatAmount the same way.
            String remoteCardOfferValue = formatAmount(cardOfferObject.get("offer").getAsString());
            cardOffer.setOfferAmount(remoteCardOfferValue);
        }
        // reject_reason only counts when it is an object, and its message must then be non-null
        // and readable as a string.
        if (cardOfferObject.has("reject_reason") && (cardOfferObject.get("reject_reason").isJsonObject())) {
            JsonObject rejectionMessageObject = cardOfferObject.getAsJsonObject("reject_reason");
            if (rejectionMessageObject.has("message") && !rejectionMessageObject.get("message").isJsonNull()) {
                String remoteCardOfferMessage = rejectionMessageObject.get("message").getAsString();
                cardOffer.setRejectReason(remoteCardOfferMessage);
            }
        }
        return cardOffer;
    }
    @Override
    public CardOffer deserialize(JsonElement json, Type typeOfT,
                                                          JsonDeserializationContext context) {
        return this.parseCardOffer(json, typeOfT, context);
    }
}
