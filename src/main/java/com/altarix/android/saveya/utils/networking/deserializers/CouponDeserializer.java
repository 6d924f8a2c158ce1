/*
 * Turns a coupon-list response into a Coupon array for Gson. Gson calls deserialize, which hands
 * everything to parseCoupons. That method reads the "coupons" array of the top-level object and
 * copies each entry's fields into a new Coupon through setters, keeping the array order.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class CouponDeserializer implements JsonDeserializer<Coupon[]>{

    private boolean isJsonArray(JsonElement json) {
        return json.isJsonArray();
    }

    public Coupon[] parseCoupons(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Coupon[] coupons;
        // A top-level JSON array always gives a zero-length result, whatever it contains; only an
        // object is parsed.
        if(isJsonArray(json)) {
            coupons = new Coupon[0];
        } else {
            // The object must hold a "coupons" array, and an empty one gives a zero-length result.
            JsonArray couponElements = json.getAsJsonObject().get("coupons").getAsJsonArray();
            coupons = new Coupon[couponElements.size()];
            for(int i = 0; i < coupons.length; i++) {
                Coupon coupon = new Coupon();
                JsonObject couponElement = couponElements.get(i).getAsJsonObject();
                coupon.setId(couponElement.get("id").getAsString());
                coupon.setDateStart(couponElement.get("date_start").getAsString());
                coupon.setDateExpiration(couponElement.get("date_expiration").getAsString());
                coupon.setTitle(couponElement.get("title").getAsString());
                // These four fields are optional: a JSON null value leaves the setter uncalled.
                // The key itself must still be present, because get returns null for a missing key
                // and the isJsonPrimitive call would then throw.
                if(couponElement.get("description").isJsonPrimitive())
                    coupon.setDescription(couponElement.get("description").getAsString());
                coupon.setUrl(couponElement.get("url").getAsString());
                if(couponElement.get("image_url").isJsonPrimitive())
                    coupon.setImageUrl(couponElement.get("image_url").getAsString());
                if(couponElement.get("coupon_image_url").isJsonPrimitive())
                    coupon.setCouponImageUrl(couponElement.get("coupon_image_url").getAsString());
                if(couponElement.get("code").isJsonPrimitive())
                    coupon.setCode(couponElement.get("code").getAsString());
                // Rank is kept as a string even when the server sends a number; getAsString turns
                // 3 into "3".
                coupon.setRank(couponElement.get("rank").getAsString());
                coupons[i] = coupon;
            }
        }
        return coupons;
    }
    @Override
    public Coupon[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseCoupons(json,typeOfT,context);
    }
}
