/*
 * Stand-in for the Facebook SDK's attribution identifiers, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.internal;

import android.content.Context;
import android.provider.Settings;

public final class AttributionIdentifiers {

    private final String androidId;

    private AttributionIdentifiers(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The identifiers of this device.
     */
    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        // Keeps only the Android ID, while the SDK gathers the attribution and advertising ids.
        return new AttributionIdentifiers(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
