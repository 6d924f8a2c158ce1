/*
 * Builds a seller batch request: the payment method id plus one "codes" array that merges two
 * lists of card offers. toSellNowArray turns getOffers() into entries tagged "sell_now", and
 * toListingArray turns getCounterOffers() into entries tagged "listing" that also carry a listing
 * price. Both helpers write the same account, PIN, balance and merchant fields.
 */
package com.altarix.android.saveya.utils.networking.serializers;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.serializable.SellerBatch;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SellerBatchSerializer implements JsonSerializer<SellerBatch> {

    /**
     * These values are written to each code's acquisition_model key, which is what tells the two
     * kinds of entry apart inside the merged array.
     */
    private final String sellNowModel = "sell_now";
    private final String listingModel = "listing";

    @Override
    public JsonElement serialize(SellerBatch sellerBatch, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("payment_method", sellerBatch.getPaymentMethodId());

        JsonArray codes = new JsonArray();
        // Sell-now entries come first, then listing entries; with two offers and one
        // counter-offer, codes holds three objects, and the first two are tagged sell_now.
        codes.addAll(toSellNowArray(sellerBatch.getOffers()));
        codes.addAll(toListingArray(sellerBatch.getCounterOffers()));

        object.add("codes", codes);
        return object;
    }

    private JsonArray toSellNowArray(CardOffer[] cardOffers) {
        JsonArray array = new JsonArray();
        // A null array adds nothing, so when both arrays are null the request still carries
        // "codes": [].
        if (cardOffers != null) {
            for (CardOffer cardOffer : cardOffers) {
                JsonObject object = new JsonObject();
                object.addProperty("account_number", cardOffer.getAccountNumber());
                object.addProperty("pin_number", cardOffer.getPin());
                object.addProperty("claimed_balance", cardOffer.getBalance());
                object.addProperty("merchant", cardOffer.getMerchantId());
                object.addProperty("acquisition_model", sellNowModel);

                array.add(object);
            }
        }
        return array;
    }

    private JsonArray toListingArray(CardOffer[] cardOffers) {
        JsonArray array = new JsonArray();
        if (cardOffers != null) {
            for (CardOffer cardOffer : cardOffers) {
                JsonObject object = new JsonObject();
                object.addProperty("account_number", cardOffer.getAccountNumber());
                object.addProperty("pin_number", cardOffer.getPin());
                object.addProperty("claimed_balance", cardOffer.getBalance());
                object.addProperty("merchant", cardOffer.getMerchantId());
                // Only listing entries carry listing_price; apart from the model tag, it is the
                // one field that differs from toSellNowArray.
                object.addProperty("listing_price", cardOffer.getListingPrice());
                object.addProperty("acquisition_model", listingModel);

                array.add(object);
            }
        }
        return array;
    }
}
