/*
 * Stand-in for Google Play services (play-services-places). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and whose places service is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi();

    private Places() {
    }
}
