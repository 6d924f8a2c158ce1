/*
 * Stand-in for Google Play services (play-services-appindexing). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and which is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the actions started and not yet ended.
 */
public class AppIndexApi {

    private final List<Action> activeActions = new ArrayList<>();

    public synchronized PendingResult<Status> start(GoogleApiClient client, Action action) {
        // Ignores the client and always succeeds; the library sends the action through that
        // client.
        activeActions.add(action);
        return new PendingResult<>(new Status(Status.SUCCESS));
    }

    public synchronized PendingResult<Status> end(GoogleApiClient client, Action action) {
        boolean started = activeActions.remove(action);
        return new PendingResult<>(new Status(started ? Status.SUCCESS : Status.ERROR));
    }
}
