/*
 * Stand-in for Google Play services (play-services-appindexing). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and which is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
