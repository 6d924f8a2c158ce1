/*
 * Stand-in for the Facebook SDK's session events state, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one token and application id waiting to be sent.
 */
class SessionEventsState {

    private final AttributionIdentifiers identifiers;
    private final String anonymousAppDeviceGuid;
    private final List<AppEvent> events = new ArrayList<>();

    SessionEventsState(AttributionIdentifiers identifiers, String anonymousAppDeviceGuid) {
        this.identifiers = identifiers;
        this.anonymousAppDeviceGuid = anonymousAppDeviceGuid;
    }

    synchronized void addEvent(AppEvent event) {
        // No cap here, while the SDK skips events once 1000 are waiting.
        events.add(event);
    }

    /**
     * The number of events waiting.
     */
    synchronized int getAccumulatedEventCount() {
        return events.size();
    }
}
