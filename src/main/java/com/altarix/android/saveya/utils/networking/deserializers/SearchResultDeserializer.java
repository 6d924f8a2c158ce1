/*
 * Maps a search response's items array to a SearchResult holding one SaveyaMerchant per item, in
 * order. Each item wraps a merchant object that supplies name, id, logo, slug, a stock-levels link
 * and optional categories. The item itself supplies the listing count and, through savingsPercent,
 * the savings figure.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SearchResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class SearchResultDeserializer implements JsonDeserializer {

    public SearchResultDeserializer() {
    }

    /**
     * Prefers the item's max_savings_percent and falls back to the nested merchant's
     * savings_percentage when the former is absent or JSON null. The fraction is shifted two
     * places and rounded half even to one decimal, so 0.1225 gives 12.25 and then "12.2", while
     * 0.1235 gives "12.4".
     */
    private String savingsPercent(JsonObject item) {
        BigDecimal percent;
        /* Total savings percent will be between 0 and 1.0, so we multiply by 100 to get the actual number. We also want to round to 1 decimal place. */
        if (!item.has("max_savings_percent") || item.get("max_savings_percent").isJsonNull())
        {
            JsonObject mercObj = item.getAsJsonObject("merchant");
            // max_savings_percent doesn't exist for this item, we will use the normal savings_percentage for the merchant
            percent = mercObj.getAsJsonPrimitive("savings_percentage").getAsBigDecimal();
        } else {
            percent = item.getAsJsonPrimitive("max_savings_percent").getAsBigDecimal();
        }
        percent = percent.movePointRight(2);
        return percent.setScale(1, BigDecimal.ROUND_HALF_EVEN).toString();
    }

    /**
     * Keeps only each category object's name, in array order; an empty array gives an empty
     * result.
     */
    private String[] categoryNames(JsonArray categories) {

        String [] returnedCategories = new String[categories.size()];

        for (int i = 0; i < categories.size(); i++) {
            JsonObject category = categories.get(i).getAsJsonObject();
            String name = category.get("name").getAsString();
            returnedCategories[i] = name;
        }
        return returnedCategories;
    }

    public SearchResult parseSearchResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject merchantJObj = json.getAsJsonObject();
        JsonArray merchantsArray = merchantJObj.getAsJsonArray("items");


        SaveyaMerchant[] merchants = new SaveyaMerchant[merchantsArray.size()];


        for (int i = 0; i< merchantsArray.size(); i++){
            SaveyaMerchant merchant = new SaveyaMerchant();
            JsonObject merchantObj = merchantsArray.get(i).getAsJsonObject();
            JsonObject item = merchantObj.getAsJsonObject("merchant");
            merchant.setName(item.getAsJsonPrimitive("name").getAsString());
            merchant.setId(item.getAsJsonPrimitive("id").getAsString());
            merchant.setLogoUrl(item.getAsJsonPrimitive("logo_url").getAsString());
            merchant.setSavingsPercent(savingsPercent(merchantObj));
            merchant.setSlug(item.getAsJsonPrimitive("slug").getAsString());
            // The stock-levels URL comes from merchant._links.stock_levels.href, and a missing
            // level anywhere on that path throws.
            merchant.setStockLevelsUrl(item.getAsJsonObject("_links").getAsJsonObject("stock_levels").getAsJsonPrimitive("href").getAsString());
            // When the key is missing or is not an array, categories are left unset on the
            // merchant.
            if (item.has("categories") && item.get("categories").isJsonArray()) {
                merchant.setCategories(categoryNames(item.getAsJsonArray("categories")));
            }
            // The listing count is read from the outer item, not from the merchant object, and is
            // kept as a string.
            merchant.setTotalListingsAvailable(merchantObj.getAsJsonPrimitive("total_listings_available").getAsString());
            merchants[i]=merchant;
        }

        SearchResult toRet = new SearchResult();

        toRet.setMerchants(merchants);

        return toRet;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseSearchResult(json, typeOfT, context);
    }

}
