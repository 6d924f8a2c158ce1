/*
 * Stand-in for the Facebook SDK's entry point, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
