/*
 * Stand-in for Google Play services (play-services-location). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices() {
    }
}
