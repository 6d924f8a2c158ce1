/*
 * Stand-in for Google Play services (play-services-places). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and whose places service is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location.places;

public final class PlaceLikelihood {

    private final Place place;
    private final float likelihood;

    public PlaceLikelihood(Place place, float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public float getLikelihood() {
        return likelihood;
    }
}
