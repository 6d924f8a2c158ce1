/*
 * Stand-in for the MobileAppTracker attribution SDK, an ad-attribution service that is not served;
 * this keeps the called members only and records what it measures.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the install referrer for attribution.
 */
public class Tracker extends BroadcastReceiver {

    public static final String PREFERENCES = "mat_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString("install_referrer", referrer).commit();
        }
    }
}
