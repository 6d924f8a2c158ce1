/*
 * Stand-in for Google Play services (play-services-location). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The geofences the device watches for this app, each with the PendingIntent its transitions are
 * reported to. A call made without a connected client fails, as on a device.
 */
public class GeofencingApi {

    private final Map<String, Geofence> geofences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<>();

    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
                                                           PendingIntent pendingIntent) {
        if (!client.isConnected()) {
            return new PendingResult<>(new Status(Status.ERROR));
        }
        // No limit is kept here and no location permission is checked; the library fails past 100
        // geofences per app and throws SecurityException without location permission.
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
            intents.put(geofence.getRequestId(), pendingIntent);
        }
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
        if (!client.isConnected()) {
            return new PendingResult<>(new Status(Status.ERROR));
        }
        for (String requestId : requestIds) {
            geofences.remove(requestId);
            intents.remove(requestId);
        }
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    /**
     * The ids of the geofences being watched, in the order they were added.
     */
    public synchronized List<String> getGeofenceIds() {
        return new ArrayList<>(geofences.keySet());
    }

    /**
     * What the device does when it sees a transition: sends the geofence's PendingIntent with the
     * transition and the triggering id, read back by GeofencingEvent.fromIntent.
     */
    public synchronized void reportTransition(android.content.Context context, String requestId, int transition)
            throws PendingIntent.CanceledException {
        PendingIntent pendingIntent = intents.get(requestId);
        if (pendingIntent == null) {
            return;
        }
        Intent fillIn = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, new String[]{requestId});
        pendingIntent.send(context, 0, fillIn);
    }
}
