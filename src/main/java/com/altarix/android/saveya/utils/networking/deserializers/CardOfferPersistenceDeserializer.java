/*
 * Rebuilds an array of CardOffer from a JSON array, one offer per element and in order.
 * parseCardOffers sizes the result from the array and hands each element to parseCardOfferObject.
 * That method copies the amounts, account number, pin, id and merchant name as strings, and sets
 * listing_price and merchant_logo only when those keys exist. Every offer is created with the id
 * "-1", and the JSON id goes to setMerchantId. deserialize forwards to parseCardOffers.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * [Code]: Type-specific deserializer implemented from JsonDeserializer<T>.
 */

public class CardOfferPersistenceDeserializer implements JsonDeserializer<CardOffer[]> {
    public CardOfferPersistenceDeserializer() {
    }
    private CardOffer parseCardOfferObject(JsonObject cardOfferObject) {
        CardOffer cardOffer = new CardOffer("-1");

        // These six keys are required. A missing key makes get return null and getAsString throw
        // NullPointerException, and a JSON null makes getAsString throw
        // UnsupportedOperationException. Values are kept exactly as given, without
        // CardOfferDeserializer's two-decimal formatting.
        String offerAmount =  cardOfferObject.get("offer").getAsString();
        String balance =  cardOfferObject.get("balance").getAsString();
        String accountNumber = cardOfferObject.get("account_number").getAsString();
        String pin = cardOfferObject.get("pin").getAsString();
        String merchantId = cardOfferObject.get("id").getAsString();
        String merchantName = cardOfferObject.get("merchant_name").getAsString();

        // Only the key's presence is checked here, not JSON null, so a listing_price or
        // merchant_logo of null reaches getAsString and throws UnsupportedOperationException.
        if(cardOfferObject.has("listing_price")) {
            String listingPrice = cardOfferObject.get("listing_price").getAsString();
            cardOffer.setListingPrice(listingPrice);
        }
        if(cardOfferObject.has("merchant_logo")) {
            String merchantLogo = cardOfferObject.get("merchant_logo").getAsString();
            cardOffer.setMerchantLogo(merchantLogo);
        }
        cardOffer.setOfferAmount(offerAmount);
        cardOffer.setBalance(balance);
        cardOffer.setAccountNumber(accountNumber);
        cardOffer.setPin(pin);
        cardOffer.setMerchantId(merchantId);
        cardOffer.setMerchantName(merchantName);
        return cardOffer;
    }
    public CardOffer[] parseCardOffers(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) {
        JsonArray cardOffersArrayObject = json.getAsJsonArray();

        // An empty array gives an empty result. Any element that is not an object makes
        // getAsJsonObject throw.
        CardOffer[] cardOffers = new CardOffer[cardOffersArrayObject.size()];

        for (int i = 0; i < cardOffersArrayObject.size(); i++) {
            JsonObject cardOfferObject = cardOffersArrayObject.get(i).getAsJsonObject();
            cardOffers[i] = parseCardOfferObject(cardOfferObject);
        }
        return cardOffers;
    }
    @Override
    public CardOffer[] deserialize(JsonElement json, Type typeOfT,
                                                          JsonDeserializationContext context) {
        return this.parseCardOffers(json, typeOfT, context);
    }
}
