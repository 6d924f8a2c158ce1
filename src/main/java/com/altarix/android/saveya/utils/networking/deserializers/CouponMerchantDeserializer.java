/*
 * Builds a CouponMerchant array from a top-level JSON array of merchant objects. parseMerchants
 * copies the required fields of each element in order, then passes the half-built merchant to
 * applyPrimaryCategory to add category data. The result keeps the order of the input array.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializer for coupon merchants.
 */
public class CouponMerchantDeserializer implements JsonDeserializer<CouponMerchant[]>{

    /**
     * Copies the category name and URL from the nested primary_category object onto the merchant,
     * then returns the same instance so the caller can store it directly. When primary_category is
     * JSON null or a primitive, the category fields are left unset. A missing key throws, because
     * get returns null.
     */
    private CouponMerchant applyPrimaryCategory(JsonObject couponElement, CouponMerchant storedCoupon) {
        if(couponElement.get("primary_category").isJsonObject()) {
            storedCoupon.setCategory(couponElement.get("primary_category").getAsJsonObject().get("name").getAsString());
            storedCoupon.setCategoryUrl(couponElement.get("primary_category").getAsJsonObject().get("url").getAsString());
        }
        return storedCoupon;
    }

    /**
     * Parses the JsonElement and returns a parsed object.
     * @param json the raw element returned from the server
     * @param typeOfT the expected type associated with the JsonElement
     * @param context The context to deserialize with
     * @return CouponMerchant[]
     */
    public CouponMerchant[] parseMerchants(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Requires a JSON array at the top level. An empty array gives a zero-length result.
        JsonArray merchantElements = json.getAsJsonArray();
        CouponMerchant[] merchants = new CouponMerchant[merchantElements.size()];
        for(int i = 0; i < merchants.length; i++) {
            CouponMerchant merchant = new CouponMerchant();
            JsonObject couponElement = merchantElements.get(i).getAsJsonObject();
            merchant.setId(couponElement.get("id").getAsString());
            merchant.setName(couponElement.get("name").getAsString());
            merchant.setUrl(couponElement.get("url").getAsString());
            merchant.setLogoUrl(couponElement.get("logo_url").getAsString());
            merchant.setCouponTerm(couponElement.get("coupon_term").getAsString());
            merchant.setFeedMerchantId(couponElement.get("feed_merchant_id").getAsString());
            // coupon_count is the only numeric field read; getAsInt accepts both 7 and "7" and
            // throws on a value such as "abc".
            merchant.setCouponCount(couponElement.get("coupon_count").getAsInt());
            merchants[i] = applyPrimaryCategory(couponElement,merchant);
        }
        return merchants;
    }
    @Override
    public CouponMerchant[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseMerchants(json,typeOfT,context);
    }
}
