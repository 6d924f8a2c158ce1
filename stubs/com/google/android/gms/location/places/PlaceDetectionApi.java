/*
 * Stand-in for Google Play services (play-services-places). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and whose places service is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers getCurrentPlace with the places the device last reported around it.
 */
public class PlaceDetectionApi {

    private final List<PlaceLikelihood> likelyPlaces = new ArrayList<>();

    public synchronized PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, Object placeFilter) {
        // Client and filter are ignored, so every reported place comes back; the library applies
        // the filter.
        return new PendingResult<>(new PlaceLikelihoodBuffer(likelyPlaces));
    }

    /**
     * What the device reports: the places around it, most likely first.
     */
    public synchronized void reportLikelyPlaces(PlaceLikelihood... places) {
        likelyPlaces.clear();
        likelyPlaces.addAll(Arrays.asList(places));
    }
}
