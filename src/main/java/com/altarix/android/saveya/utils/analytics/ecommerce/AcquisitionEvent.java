/*
 * Turns one sell-batch confirmation into analytics payloads. The first is a MATEvent whose revenue
 * is the batch total in USD. The second is a data-layer map for the whole batch. The third is a
 * list of maps, one for each card. The label and value keys come from string resources. The
 * confirmation number is repeated in each card's map, so every card can be tied to its batch.
 */
package com.altarix.android.saveya.utils.analytics.ecommerce;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.google.android.gms.tagmanager.DataLayer;
import com.mobileapptracker.MATEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A confirmed sell batch: what it pays out, and one entry per card sold.
 */
public class AcquisitionEvent {

    private final AcquisitionConfirmation confirmation;

    public AcquisitionEvent(AcquisitionConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    public MATEvent buildMATEvent() {
        // The total must be a decimal string: "25.50" gives revenue 25.5, while null or
        // non-numeric text makes parseDouble throw. DispositionEvent, by contrast, counts a null
        // total as 0.
        return new MATEvent("acquisition").withRevenue(Double.parseDouble(confirmation.getTotalAmount())).withCurrencyCode("USD");
    }

    public Map<String, Object> buildDataLayer(Context context) {
        // codeCount is the number of cards in the batch; three codes give 3. getCodes must not be
        // null here.
        return DataLayer.mapOf(
                context.getString(R.string.tag_manager_macro_label), confirmation.getConfirmationNumber(),
                context.getString(R.string.tag_manager_macro_value), confirmation.getTotalAmount(),
                "codeCount", confirmation.getCodes().length);
    }

    /**
     * The merchant, offer and balance of each card sold.
     */
    public List<Map<String, Object>> buildItemDataLayers(Context context) {
        List<Map<String, Object>> items = new ArrayList<>();
        // A batch with no codes gives an empty list.
        for (AcquisitionCode code : confirmation.getCodes()) {
            items.add(DataLayer.mapOf(
                    context.getString(R.string.tag_manager_macro_label), code.getMerchant(),
                    context.getString(R.string.tag_manager_macro_value), code.getOfferAmount(),
                    context.getString(R.string.tag_manager_context_key), confirmation.getConfirmationNumber(),
                    "balance", code.getBalance()));
        }
        return items;
    }
}
