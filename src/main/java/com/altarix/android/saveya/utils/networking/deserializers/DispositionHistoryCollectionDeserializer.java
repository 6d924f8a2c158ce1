/*
 * Builds one page of disposition histories from a HAL-style response. Items come from
 * _embedded.items and paging data from _links. Each item becomes a DispositionHistory holding its
 * totals, status and a list of HistoryCode entries read from its "codes" array. The histories are
 * added to the collection in server order. Gson reaches parseCollection through deserialize.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import android.text.TextUtils;

import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistory;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistoryCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistoryCode;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Deserializer for {@link DispositionHistoryCollection}.
 */
public class DispositionHistoryCollectionDeserializer implements JsonDeserializer{

    public DispositionHistoryCollection parseCollection(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        DispositionHistoryCollection collection = new DispositionHistoryCollection();
        JsonObject collectionObject = json.getAsJsonObject();
        JsonObject coreData = collectionObject.get("_embedded").getAsJsonObject();
        JsonObject metadata = collectionObject.get("_links").getAsJsonObject();
        JsonArray dispositionHistories = coreData.get("items").getAsJsonArray();
        // The next-page URL is stored only when _links has "next", and "&paginated=1" is appended
        // to it. For example, an href of "/histories?page=2" becomes
        // "/histories?page=2&paginated=1". With no "next" link the URL stays unset.
        if(metadata.has("next")) collection.setNextPageUrl(metadata.get("next").getAsJsonObject().get("href").getAsString()+"&paginated=1");
        for(int i = 0; i < dispositionHistories.size(); i++) {
            DispositionHistory history = new DispositionHistory();
            JsonObject historyElement = dispositionHistories.get(i).getAsJsonObject();
            history.setTotalPrice(historyElement.getAsJsonPrimitive("total_price").getAsString());
            history.setDateConfirmed(historyElement.getAsJsonPrimitive("date_confirmed").getAsString());
            history.setStatus(historyElement.getAsJsonPrimitive("status").getAsString());
            history.setOrderNumber(historyElement.getAsJsonPrimitive("order_number").getAsString());
            // The balance is formatted to exactly two decimals in plain form. toPlainString avoids
            // exponent notation, so "1E+1" becomes "10.00" and "12.5" becomes "12.50". setScale(2)
            // without a rounding mode throws ArithmeticException if the value has more than two
            // significant decimals, such as "1.005".
            String totalBalanceWithoutScientificNotationString = historyElement.getAsJsonPrimitive("total_balance").getAsBigDecimal().setScale(2).toPlainString();
            history.setBalance(totalBalanceWithoutScientificNotationString);
            JsonArray codeElements = historyElement.getAsJsonArray("codes");
            ArrayList<HistoryCode> codes = new ArrayList<>(codeElements.size());
            for (int j = 0; j < codeElements.size(); j++) {
                JsonObject codeElement = codeElements.get(j).getAsJsonObject();
                JsonObject merchantElement = codeElement.getAsJsonObject("merchant");
                HistoryCode code = new HistoryCode();
                code.setId(codeElement.getAsJsonPrimitive("id").getAsString());
                code.setDispositionPrice(codeElement.getAsJsonPrimitive("disposition_price").getAsString());
                code.setDispositionBalance(codeElement.getAsJsonPrimitive("disposition_balance").getAsString());
                code.setMerchantName(merchantElement.getAsJsonPrimitive("name").getAsString());
                code.setMerchantLogoUrl(merchantElement.getAsJsonPrimitive("logo_url").getAsString());
                // Only the first code's get_consumer_order link is used. Once the URL is
                // non-empty, later codes are skipped. A history with no codes keeps no consumer
                // order URL.
                if (TextUtils.isEmpty(history.getConsumerOrderUrl())) {
                    history.setConsumerOrderUrl(codeElement.getAsJsonObject("_links").getAsJsonObject("get_consumer_order").getAsJsonPrimitive("href").getAsString());
                }
                codes.add(code);
            }
            history.setHistoryCodes(codes);
            collection.addHistory(history);
        }
        return collection;
    }
    @Override
    public DispositionHistoryCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseCollection(json,typeOfT,context);
    }
}
