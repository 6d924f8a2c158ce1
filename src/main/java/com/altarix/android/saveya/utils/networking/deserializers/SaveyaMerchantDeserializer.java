/*
 * Parses a top-level array of merchant records into a SaveyaMerchant array, one entry per element
 * in order. parseSaveyaMerchants reads the identity fields and the stock-levels link as required
 * values, and converts the savings fraction into a whole percentage. It adds the optional listing
 * count, links and category names when they are present. The listing-model figures are read only
 * when the merchant's listing flag is true, and extractNames reduces the categories array to its
 * names. deserialize delegates to parseSaveyaMerchants.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class SaveyaMerchantDeserializer implements JsonDeserializer<SaveyaMerchant[]>
{
    public SaveyaMerchantDeserializer()
    {
        super();
    }

    @Override
    public SaveyaMerchant[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        return parseSaveyaMerchants(json, typeOfT, context);
    }

    public SaveyaMerchant[] parseSaveyaMerchants(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonArray array = json.getAsJsonArray();

        final SaveyaMerchant outMerchants[] = new SaveyaMerchant[array.size()];

        for (int i = 0; i < array.size(); i++)
        {
            final SaveyaMerchant outMerchant = new SaveyaMerchant();
            final JsonObject obj = array.get(i).getAsJsonObject();
            // orderObj holds the element's "_links" object, from which stock_levels,
            // post_consumer_merchant_code and code_intake_form are read.
            final JsonObject orderObj = obj.getAsJsonObject("_links");

            outMerchant.setId(obj.getAsJsonPrimitive("id").getAsString());
            outMerchant.setLogoUrl(obj.getAsJsonPrimitive("logo_url").getAsString());
            outMerchant.setName(obj.getAsJsonPrimitive("name").getAsString());
            outMerchant.setStockLevelsUrl(orderObj.getAsJsonObject("stock_levels").getAsJsonPrimitive("href").getAsString());
            // The fraction becomes a whole percentage truncated toward zero: 0.1567 moves to
            // 15.67, rounds down to 15 and is stored as "15", and 0.5 gives "50".
            outMerchant.setSavingsPercent(obj.getAsJsonPrimitive("savings_percentage").getAsBigDecimal()
                .movePointRight(2).setScale(0, BigDecimal.ROUND_DOWN).toString());

            if (obj.has("total_listings_available") && !obj.get("total_listings_available").isJsonNull())
            {
                outMerchant.setTotalListingsAvailable(obj.getAsJsonPrimitive("total_listings_available").getAsString());
            }

            // This link is guarded only against absence and JSON null, while code_intake_form
            // below must be an object. A non-object value here therefore throws ClassCastException
            // from getAsJsonObject.
            if (orderObj.has("post_consumer_merchant_code") && !orderObj.get("post_consumer_merchant_code").isJsonNull())
            {
                outMerchant.setPostConsumerMerchantCodeUrl(orderObj.getAsJsonObject("post_consumer_merchant_code")
                    .getAsJsonPrimitive("href").getAsString());
            }

            if (orderObj.has("code_intake_form") && orderObj.get("code_intake_form").isJsonObject())
            {
                outMerchant.setCodeIntakeFormUrl(orderObj.getAsJsonObject("code_intake_form").get("href").getAsString());
            }

            // Categories are set only when the key holds an array; otherwise the field is left
            // untouched.
            if (obj.has("categories") && obj.get("categories").isJsonArray())
            {
                outMerchant.setCategories(
                    extractNames(obj.getAsJsonArray("categories"))
                );
            }

            // When the flag is present it is read as a boolean, so JSON null throws. A false or
            // missing flag leaves listingModelEnabled unset and skips all four listing figures.
            if (obj.has("is_listing_model_enabled") && obj.get("is_listing_model_enabled").getAsBoolean())
            {
                // The flag was just read as true, so this stores true and the check below holds.
                outMerchant.setListingModelEnabled(obj.get("is_listing_model_enabled").getAsBoolean());

                if (outMerchant.isListingModelEnabled())
                {
                    // The listing figures use ROUND_UNNECESSARY, so they can only be padded: a
                    // commission of 0.1 becomes 0.100, but 0.1234 throws ArithmeticException
                    // because it needs four places. The three savings figures allow up to four
                    // decimals, so 0.25 becomes 0.2500. Each figure is read only when it is a
                    // primitive.
                    if (obj.has("listing_commission_percentage") && obj.get("listing_commission_percentage").isJsonPrimitive())
                    {
                        outMerchant.setListingCommission(
                            obj.get("listing_commission_percentage").getAsBigDecimal().setScale(3, BigDecimal.ROUND_UNNECESSARY));
                    }

                    if (obj.has("max_listing_model_savings_percentage") && obj.get("max_listing_model_savings_percentage").isJsonPrimitive())
                    {
                        outMerchant.setMaxListingSavings(
                            obj.get("max_listing_model_savings_percentage").getAsBigDecimal().setScale(4, BigDecimal.ROUND_UNNECESSARY));
                    }

                    if (obj.has("avg_listing_model_savings_percentage") && obj.get("avg_listing_model_savings_percentage").isJsonPrimitive())
                    {
                        outMerchant.setAvgListingSavings(
                            obj.get("avg_listing_model_savings_percentage").getAsBigDecimal().setScale(4, BigDecimal.ROUND_UNNECESSARY));
                    }

                    if (obj.has("min_listing_model_savings_percentage") && obj.get("min_listing_model_savings_percentage").isJsonPrimitive())
                    {
                        outMerchant.setMinListingSavings(
                            obj.get("min_listing_model_savings_percentage").getAsBigDecimal().setScale(4, BigDecimal.ROUND_UNNECESSARY));
                    }
                }
            }

            outMerchants[i] = outMerchant;
        }

        return outMerchants;
    }

    /**
     * Returns one name per category in array order. Every element must be an object with a "name"
     * value, and an empty array gives an empty String array.
     */
    private String[] extractNames(JsonArray array)
    {
        final String[] outStr = new String[array.size()];

        for (int i = 0; i < array.size(); i++)
        {
            final JsonObject obj = array.get(i).getAsJsonObject();
            final String name = obj.get("name").getAsString();

            outStr[i] = name;
        }

        return outStr;
    }
}
