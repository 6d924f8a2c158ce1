/*
 * Stand-in for the Facebook SDK's session events state, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.a;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one token and application id waiting to be sent.
 */
class k {

    private final com.facebook.internal.c_2 identifiers;
    private final String anonymousAppDeviceGuid;
    private final List<b_2> events = new ArrayList<>();

    k(com.facebook.internal.c_2 identifiers, String anonymousAppDeviceGuid) {
        this.identifiers = identifiers;
        this.anonymousAppDeviceGuid = anonymousAppDeviceGuid;
    }

    synchronized void a(b_2 event) {
        events.add(event);
    }

    /**
     * The number of events waiting.
     */
    synchronized int a() {
        return events.size();
    }
}
