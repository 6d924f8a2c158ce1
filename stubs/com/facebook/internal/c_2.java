/*
 * Stand-in for the Facebook SDK's attribution identifiers, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.internal;

import android.content.Context;
import android.provider.Settings;

public final class c_2 {

    private final String androidId;

    private c_2(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The identifiers of this device.
     */
    public static c_2 a(Context context) {
        return new c_2(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
