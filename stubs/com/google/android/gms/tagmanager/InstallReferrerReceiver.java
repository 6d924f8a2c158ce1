/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), an analytics service that is not
 * served and whose containers come from a remote host. It keeps the called members only: the
 * data layer records every push, and containers are read from the bundled default resource.
 */
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the campaign referrer of an install for the tags that read it.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    public static final String PREFERENCES = "gtm_install_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString("referrer", referrer).commit();
        }
    }
}
