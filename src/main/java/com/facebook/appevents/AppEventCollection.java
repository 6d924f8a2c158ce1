/*
 * Groups app events by token and application pair, each group in a SessionEventsState created on
 * first use. Events arrive one at a time through addEvent or in bulk from PersistedEvents, and
 * getEventCount sums across groups. All access goes through this instance's lock, and the private
 * lookup re-enters that lock from the public methods.
 */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Map from an AccessTokenAppIdPair to its SessionEventsState; every public method locks this
 * instance.
 */
class AppEventCollection {
    private final HashMap<AccessTokenAppIdPair, SessionEventsState> stateMap;

    public AppEventCollection() {
        // A plain HashMap, so the synchronized methods are its only guard.
        this.stateMap = new HashMap<>();
    }

    /**
     * Fetches the pair's state, creating one from the AppEventsLogger.getApplicationContext()
     * context when absent, and stores it under the pair.
     */
    private synchronized SessionEventsState getSessionEventsState(AccessTokenAppIdPair accessTokenAppIdPair) {
        // A missing pair gets a new state holding the attribution identifiers and anonymous device
        // GUID read from the application context.
        SessionEventsState state = this.stateMap.get(accessTokenAppIdPair);
        if (state == null) {
            Context context = AppEventsLogger.getApplicationContext();
            state = new SessionEventsState(AttributionIdentifiers.getAttributionIdentifiers(context),
                    AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }
        // The put also runs for a found state, storing the same value again; a new state is stored
        // here.
        this.stateMap.put(accessTokenAppIdPair, state);
        return state;
    }

    public synchronized SessionEventsState get(AccessTokenAppIdPair accessTokenAppIdPair) {
        // Unlike addEvent, this never creates a state; an unseen pair gives null.
        return this.stateMap.get(accessTokenAppIdPair);
    }

    /**
     * Returns the map's live key set, so later changes to the map show through it.
     */
    public synchronized Set<AccessTokenAppIdPair> keySet() {
        return this.stateMap.keySet();
    }

    public synchronized void addEvent(AccessTokenAppIdPair accessTokenAppIdPair, AppEvent appEvent) {
        getSessionEventsState(accessTokenAppIdPair).addEvent(appEvent);
    }

    /**
     * A null PersistedEvents is ignored. Each pair's events are appended to its existing or newly
     * created state.
     */
    public synchronized void addPersistedEvents(PersistedEvents persistedEvents) {
        if (persistedEvents != null) {
            for (AccessTokenAppIdPair accessTokenAppIdPair : persistedEvents.keySet()) {
                SessionEventsState state = getSessionEventsState(accessTokenAppIdPair);
                // Events are added in the order the persisted list gives them.
                for (AppEvent appEvent : persistedEvents.get(accessTokenAppIdPair)) {
                    state.addEvent(appEvent);
                }
            }
        }
    }

    /**
     * Sum of SessionEventsState.getAccumulatedEventCount() over all stored states.
     */
    public synchronized int getEventCount() {
        int count = 0;
        for (SessionEventsState state : this.stateMap.values()) {
            // For example, states holding 3 and 4 events give 7; an empty map gives 0.
            count = state.getAccumulatedEventCount() + count;
        }
        return count;
    }
}
