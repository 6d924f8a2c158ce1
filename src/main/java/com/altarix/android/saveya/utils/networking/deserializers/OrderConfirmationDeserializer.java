package com.altarix.android.saveya.utils.networking.deserializers;

import android.util.Log;

import com.altarix.android.saveya.utils.networking.entities.deserializable.ConfirmedOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Deserializes the confirmation of an order.
 */
public class OrderConfirmationDeserializer implements JsonDeserializer{

    /**
     * Object we're building out over the deserializer.
     */
    private ConfirmedOrder confirmedOrder;

    /**
     * Constructor for {@link OrderConfirmationDeserializer}
     */
    public OrderConfirmationDeserializer() {
        confirmedOrder = new ConfirmedOrder();
    }

    /**
     * Builds a merchant for placement in a single order item.
     * @param orderElement the order item element containing the product
     * @return The Saveya merchant we extracted from the response.
     */
    private SaveyaMerchant parseMerchant(JsonObject orderElement) {
        // The merchant sits at "product._embedded.merchant" of each order item.
        JsonObject productMetadata = orderElement.get("product").getAsJsonObject();
        JsonObject merchantElement = productMetadata.get("_embedded").getAsJsonObject().get("merchant").getAsJsonObject();
        SaveyaMerchant merchant = new SaveyaMerchant();
        merchant.setName(merchantElement.get("name").getAsString());
        // Categories are copied only when "categories" is an array, otherwise they stay unset.
        // Each category must be an object with a "name".
        if(merchantElement.has("categories") && merchantElement.get("categories").isJsonArray()) {
            JsonArray categoryElements = merchantElement.get("categories").getAsJsonArray();
            String[] categories = new String[categoryElements.size()];
            for(int i = 0; i < categoryElements.size(); i++) {
                categories[i] = categoryElements.get(i).getAsJsonObject().get("name").getAsString();
            }
            merchant.setCategories(categories);
        }
        return merchant;
    }

    /**
     * Builds the individual items from the server response.
     * @param orderItems the order item elements
     * @return SaveyaOrderItems[] containing all order items in the response.
     */
    private SaveyaOrderItem[] parseOrderItems(JsonArray orderItems) {
        Log.d("Assembling",orderItems.size()+" items");
        SaveyaOrderItem[] returnedOrderItems = new SaveyaOrderItem[orderItems.size()];
        // The total is summed from the items, not read from the response. For example, "10.50" x 3
        // plus "5.00" x 1 gives "36.50".
        BigDecimal runningTotal = new BigDecimal("0");
        for(int i = 0; i < orderItems.size(); i++) {
            JsonObject orderElement = orderItems.get(i).getAsJsonObject();
            JsonObject orderItemElement = orderElement.get("product").getAsJsonObject();
            SaveyaOrderItem orderItem = new SaveyaOrderItem();
            String price = orderItemElement.get("price").getAsString();
            orderItem.setPrice(price);
            int quantity = orderElement.get("quantity").getAsInt();
            orderItem.setQuantity(quantity);
            // Scale 2 with ROUND_UNNECESSARY pads without rounding, e.g. 25 -> "25.00". More than
            // two decimals throws ArithmeticException.
            orderItem.setBalance(orderItemElement.get("balance").getAsBigDecimal().setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString());
            orderItem.setMerchant(parseMerchant(orderElement));
            // price is parsed by BigDecimal, so it must be a plain decimal string. Something like
            // "$10" throws NumberFormatException.
            runningTotal = runningTotal.add(new BigDecimal(price).multiply(new BigDecimal(quantity)));
            orderItem.setSku(orderItemElement.get("sku").getAsString());
            returnedOrderItems[i] = orderItem;
        }
        // The total is set only here, so an order without a "consumer_order_items" array gets no
        // total.
        confirmedOrder.setTotal(runningTotal.toString());
        return returnedOrderItems;
    }

    /**
     * Parses the JsonElement and returns a parsed object.
     * @param json the raw element returned from the server
     * @param typeOfT the expected type associated with the JsonElement
     * @param context The context to deserialize with
     * @return ConfirmedOrder
     */
    public ConfirmedOrder parseConfirmedOrder(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        confirmedOrder = new ConfirmedOrder();
        // Each outer level is type-checked, so an unexpected shape leaves fields unset instead of
        // throwing. Only the item contents are strict.
        if(json.isJsonObject()) {
            JsonObject orderData = json.getAsJsonObject();
            if(orderData.has("order") && orderData.get("order").isJsonObject()) {
                JsonObject completeOrderDataSet = orderData.get("order").getAsJsonObject();
                if(completeOrderDataSet.has("order_number") && completeOrderDataSet.get("order_number").isJsonPrimitive())
                    confirmedOrder.setOrderNumber(completeOrderDataSet.get("order_number").getAsString());
                if(completeOrderDataSet.has("consumer_order_items") && completeOrderDataSet.get("consumer_order_items").isJsonArray()) {
                    JsonArray concreteOrderItems = completeOrderDataSet.get("consumer_order_items").getAsJsonArray();
                    confirmedOrder.setItems(parseOrderItems(concreteOrderItems));
                }
            }
        }
        return confirmedOrder;
    }
    @Override
    public ConfirmedOrder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseConfirmedOrder(json, typeOfT, context);
    }
}
