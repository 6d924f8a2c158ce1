/*
 * Serializes a full CardOffer: the merchant id goes under "id", followed by balance, account
 * number, PIN, offer amount, merchant name, listing price and logo, each copied directly from its
 * getter. It writes far more than CardOfferSerializer, which sends only merchant and balance.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CardOfferPersistenceSerializer implements JsonSerializer<CardOffer> {

    @Override
    public JsonElement serialize(CardOffer cardOffer, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The merchant id is written under "id" here, whereas CardOfferSerializer writes it under
        // "merchant".
        object.addProperty("id", cardOffer.getMerchantId());
        object.addProperty("balance", cardOffer.getBalance());
        object.addProperty("account_number", cardOffer.getAccountNumber());
        object.addProperty("pin", cardOffer.getPin());
        object.addProperty("offer", cardOffer.getOfferAmount());
        object.addProperty("merchant_name", cardOffer.getMerchantName());
        object.addProperty("listing_price", cardOffer.getListingPrice());
        object.addProperty("merchant_logo", cardOffer.getMerchantLogo());
        return object;
    }
}
