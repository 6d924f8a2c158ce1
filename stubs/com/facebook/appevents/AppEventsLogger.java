/*
 * Stand-in for the Facebook SDK's app events logger, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.UUID;

/**
 * Only two static helpers remain, while the SDK's logger is public and logs events.
 */
final class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * The context the SDK was started with.
     */
    static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }

    /**
     * An id made once per install and kept in the app's preferences.
     */
    static synchronized String getAnonymousAppDeviceGUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String guid = preferences.getString("anonymousAppDeviceGUID", null);
        if (guid == null) {
            guid = "XZ" + UUID.randomUUID().toString();
            preferences.edit().putString("anonymousAppDeviceGUID", guid).commit();
        }
        return guid;
    }
}
