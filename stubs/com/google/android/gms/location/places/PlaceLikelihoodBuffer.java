/*
 * Stand-in for Google Play services (play-services-places). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and whose places service is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The likely places of one lookup. Its data is gone once released.
 */
public final class PlaceLikelihoodBuffer implements Iterable<PlaceLikelihood>, Result {

    private final List<PlaceLikelihood> places;

    PlaceLikelihoodBuffer(List<PlaceLikelihood> places) {
        this.places = new ArrayList<>(places);
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return places.iterator();
    }

    public void release() {
        places.clear();
    }

    @Override
    public Status getStatus() {
        // Always success here; the library's buffer carries the lookup's status, which can be an
        // error.
        return new Status(Status.SUCCESS);
    }
}
