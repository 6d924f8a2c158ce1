/*
 * Stand-in for Google Play services (play-services-appinvite; the served 18.0.0 is AndroidX-based). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads an invitation from an install referrer: the "referrer" extra holds the Play Store's query
 * string, and an invitation adds its id to it as "invitation_id".
 */
public final class AppInviteReferral {

    private static final String PLAY_STORE_REFERRER = "com.android.vending.INSTALL_REFERRER";

    private AppInviteReferral() {
    }

    public static String getInvitationId(Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return null;
        }
        return Uri.parse("?" + referrer).getQueryParameter("invitation_id");
    }

    public static boolean isOpenedFromPlayStore(Intent intent) {
        return PLAY_STORE_REFERRER.equals(intent.getAction());
    }
}
