/*
 * Handles the install-referrer broadcast by passing one intent on to three handlers: the Tag
 * Manager referrer receiver, the app's own ReferrerReceiver and the MobileAppTracker tracker. The
 * handlers are injected through the application's Dagger graph each time a broadcast arrives,
 * using the generated adapter.
 */
package com.altarix.android.saveya.utils.analytics;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.social.ReferrerReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.mobileapptracker.Tracker;

public class SaveYaInstallReceiver extends BroadcastReceiver {

    @Inject
    InstallReferrerReceiver installReferrerReceiver;

    @Inject
    ReferrerReceiver referrerReceiver;

    @Inject
    Tracker tracker;

    /**
     * The application context must be a DaggerApplication, or the cast throws ClassCastException;
     * injection has to happen before the three fields are used below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        ((DaggerApplication) context.getApplicationContext()).inject(this);

        // Every handler receives the same context and intent, in this order.
        installReferrerReceiver.onReceive(context, intent);
        referrerReceiver.onReceive(context, intent);
        tracker.onReceive(context, intent);
    }

}
