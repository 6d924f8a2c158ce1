/*
 * Stand-in for the Facebook SDK's entry point, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        // Gives null before sdkInitialize here, where the SDK throws for an uninitialised SDK.
        return applicationContext;
    }

    /**
     * The application id from the manifest's com.facebook.sdk.ApplicationId meta-data, or null.
     */
    public static synchronized String getApplicationId() {
        Context context = applicationContext;
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
