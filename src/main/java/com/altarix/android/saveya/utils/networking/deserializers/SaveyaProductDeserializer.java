/*
 * Turns a response whose _embedded array lists products into a flat SaveyaProduct array. Each
 * entry's balance and price are fixed to two decimals, and computeDiscount derives the savings
 * from them. The filled template is then copied once per unit of quantity, so one product with
 * quantity 3 gives three consecutive array elements.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaveyaProductDeserializer implements JsonDeserializer<SaveyaProduct[]> {
    public SaveyaProductDeserializer() {
    }

    /**
     * Returns {percent, amount}. The amount is balance minus price. The percent is that amount
     * over balance, truncated to five decimals, times 100, and rounded half up to one decimal.
     * Example: balance 30.00 and price 20.00 give 10.00, then 0.33333, then 33.33300, then "33.3".
     * A zero balance makes divide throw ArithmeticException.
     */
    private static String[] computeDiscount(BigDecimal balance, BigDecimal price) {
        String[] results = new String[2];

        BigDecimal disc = balance.subtract(price);
        BigDecimal div = disc.divide(balance,5, BigDecimal.ROUND_DOWN);
        BigDecimal mult = div.multiply(new BigDecimal(100));
        BigDecimal percent = mult.setScale(1, BigDecimal.ROUND_HALF_UP);
        results[1]=disc.toString();
        results[0]=percent.toString();

        return results;
    }

    public SaveyaProduct[] parseProducts(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject JObject = json.getAsJsonObject();
        JsonArray productsArray = JObject.getAsJsonArray("_embedded");

        List<SaveyaProduct> products = new ArrayList<SaveyaProduct>();

        for (int i = 0; i< productsArray.size(); i++){
            SaveyaProduct tempProduct = new SaveyaProduct();

            JsonObject product = productsArray.get(i).getAsJsonObject();

            // ROUND_UNNECESSARY turns 5 into 5.00, but a value with more than two fractional
            // digits throws instead of rounding.
            BigDecimal balance = product.get("balance").getAsBigDecimal().setScale(2, BigDecimal.ROUND_UNNECESSARY);
            BigDecimal price = product.get("price").getAsBigDecimal().setScale(2, BigDecimal.ROUND_UNNECESSARY);
            tempProduct.setBalance(balance.toPlainString());
            tempProduct.setQuantity(product.getAsJsonPrimitive("quantity").getAsInt());
            tempProduct.setPrice(price.toPlainString());
            tempProduct.setSku(product.getAsJsonPrimitive("product_api_sku").getAsString());

            String[] vals = computeDiscount(balance, price);
            tempProduct.setSavingsPercent(vals[0]);
            tempProduct.setSavingsAmount(vals[1]);

            // one entry per unit of quantity
            int quantity = product.get("quantity").getAsInt();
            // A quantity of 0 or less adds nothing, so that product does not appear in the result
            // at all.
            for(int x = 0; x< quantity; x++) {
                products.add(SaveyaProduct.copy(tempProduct));
            }
        }
        SaveyaProduct[] savProducts = products.toArray(new SaveyaProduct[products.size()]);
        return savProducts;
    }

    @Override
    public SaveyaProduct[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseProducts(json, typeOfT, context);
    }
}
