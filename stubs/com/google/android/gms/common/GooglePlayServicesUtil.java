/*
 * Stand-in for Google Play services (play-services-base). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    /**
     * The package of the Play services host program.
     */
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * Looks the host package up on the device: absent is SERVICE_MISSING, installed but disabled
     * is SERVICE_DISABLED.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Unlike the library, it checks no version, so it never returns
        // SERVICE_VERSION_UPDATE_REQUIRED.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            if (info.applicationInfo != null && !info.applicationInfo.enabled) {
                return ConnectionResult.SERVICE_DISABLED;
            }
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        // Always gives a dialog and ignores requestCode; the library gives null for codes that are
        // not user-recoverable.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is not ready on this device (code " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
