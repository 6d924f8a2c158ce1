/*
 * Wraps a balance verification value in the shared verification map shape (category, verify
 * action, balance label, context value) for AnalyticsFacade.pushBalanceVerification.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.Map;

public class BalanceVerificationEvent {

    private final String verificationValue;

    public BalanceVerificationEvent(String verificationValue) {
        this.verificationValue = verificationValue;
    }


    /**
     * Same pairs as AnalyticsFacade.pushVerification except for the label, so balance, phone and
     * email checks differ only by label and context value.
     */
    public Map<String, Object> toMap(Context context) {
        return DataLayer.mapOf(
                context.getString(R.string.tag_manager_macro_category),
                context.getString(R.string.tag_manager_verification_category),
                context.getString(R.string.tag_manager_macro_action),
                context.getString(R.string.tag_manager_verify_action),
                context.getString(R.string.tag_manager_macro_label),
                context.getString(R.string.tag_manager_balance_label),
                context.getString(R.string.tag_manager_context_key),
                verificationValue
                );
    }
}
