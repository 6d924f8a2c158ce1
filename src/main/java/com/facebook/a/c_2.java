package com.facebook.a;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Map from an a_2 pair to its k state; every public method locks this instance.
 */
class c_2 {
    private final HashMap<a_2, k> a;

    public c_2() {
        this.a = new HashMap();
    }

    /**
     * Fetches the pair's state, creating one from the f.d() context when absent, and stores it
     * under the pair.
     */
    private synchronized k b(a_2 accessTokenAppIdPair) {
        k state;
        state = (k) this.a.get(accessTokenAppIdPair);
        if (state == null) {
            Context context = f.d();
            state = new k(com.facebook.internal.c_2.a(context), f.b(context));
        }
        this.a.put(accessTokenAppIdPair, state);
        return state;
    }

    public synchronized k a(a_2 accessTokenAppIdPair) {
        return (k) this.a.get(accessTokenAppIdPair);
    }

    /**
     * Returns the map's live key set, so later changes to the map show through it.
     */
    public synchronized Set<a_2> a() {
        return this.a.keySet();
    }

    public synchronized void a(a_2 accessTokenAppIdPair, b_2 appEvent) {
        b(accessTokenAppIdPair).a(appEvent);
    }

    /**
     * A null j is ignored. Each pair's events are appended to its existing or newly created state.
     */
    public synchronized void a(j persistedEvents) {
        if (persistedEvents != null) {
            for (a_2 accessTokenAppIdPair : persistedEvents.keySet()) {
                k state = b(accessTokenAppIdPair);
                for (b_2 appEvent : (List<b_2>) (List) persistedEvents.get(accessTokenAppIdPair)) {
                    state.a(appEvent);
                }
            }
        }
    }

    /**
     * Sum of k.a() over all stored states.
     */
    public synchronized int b() {
        int count;
        count = 0;
        for (k state : this.a.values()) {
            count = state.a() + count;
        }
        return count;
    }
}
