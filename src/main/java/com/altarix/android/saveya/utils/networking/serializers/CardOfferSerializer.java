/*
 * Reduces a CardOffer to {"merchant": merchant id, "balance": balance}, leaving out the account
 * number, PIN, price and display fields that CardOfferPersistenceSerializer writes.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CardOfferSerializer implements JsonSerializer<CardOffer> {

    @Override
    public JsonElement serialize(CardOffer cardOffer, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("merchant", cardOffer.getMerchantId());
        object.addProperty("balance", cardOffer.getBalance());
        return object;
    }
}
