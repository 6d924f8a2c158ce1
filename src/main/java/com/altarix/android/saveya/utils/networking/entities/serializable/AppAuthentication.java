/*
 * Builds the app-level login body: a constant client id and secret, plus the installed version
 * name and a fixed operating system string. The version is looked up once, in the constructor,
 * through the package manager.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own login: its client credentials and the version it runs, which the server checks
 * against its minimum.
 */
public class AppAuthentication {

    /**
     * The OAuth client this app is registered as; user login and refresh send it too.
     */
    public static final String CLIENT_ID = "android_consumer_app";
    public static final String CLIENT_SECRET = "a7b4fa7c2e864362";

    private final String version;

    public AppAuthentication(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        this.version = versionName;
    }

    public String getClientId() {
        return CLIENT_ID;
    }

    public String getClientSecret() {
        return CLIENT_SECRET;
    }

    public String getVersion() {
        return version;
    }

    /**
     * A constant that is not read from the device.
     */
    public String getOperatingSystem() {
        return "android";
    }
}
