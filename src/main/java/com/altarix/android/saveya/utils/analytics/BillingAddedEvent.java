/*
 * Builds the registration data-layer map sent when a billing method is added, carrying the payment
 * type as a readable name. AnalyticsFacade.pushBillingAdded pushes it.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.Map;

public class BillingAddedEvent {

    private String paymentType;

    public BillingAddedEvent(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Capitalises only the first character, so "visa" becomes "Visa", and places it in the format
     * string held in the resource. An empty type throws StringIndexOutOfBoundsException from
     * charAt(0), and a null type throws NullPointerException.
     */
    private String formatPaymentType(Context context) {
        String formattedPaymentType = Character.toUpperCase(paymentType.charAt(0)) + paymentType.substring(1);
        return String.format(context.getString(R.string.tag_manager_payment_credit_card), formattedPaymentType);
    }

    public Map<String, Object> toMap(Context context) {
        return DataLayer.mapOf(
                context.getString(R.string.tag_manager_macro_category),
                context.getString(R.string.tag_manager_registration_category),
                context.getString(R.string.tag_manager_macro_action),
                context.getString(R.string.tag_manager_create_action),
                context.getString(R.string.tag_manager_macro_label),
                context.getString(R.string.tag_manager_billing_label),
                context.getString(R.string.tag_manager_macro_value), 0,
                context.getString(R.string.tag_manager_payment_type_key),
                formatPaymentType(context));
    }
}
