/*
 * Stand-in for the Facebook SDK's app events logger, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.UUID;

final class f {

    private f() {
    }

    /**
     * The context the SDK was started with.
     */
    static Context d() {
        return FacebookSdk.getApplicationContext();
    }

    /**
     * An id made once per install and kept in the app's preferences.
     */
    static synchronized String b(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String guid = preferences.getString("anonymousAppDeviceGUID", null);
        if (guid == null) {
            guid = "XZ" + UUID.randomUUID().toString();
            preferences.edit().putString("anonymousAppDeviceGUID", guid).commit();
        }
        return guid;
    }
}
