/*
 * Lower-level logging contract that takes already-parsed URLs, adds tagged debug output, and
 * reports readiness so callers can skip work before initialization.
 */
package com.android.beacon;

import android.content.Context;

import java.net.URL;

public interface BeaconCore {

    class Pair2 {
        public Double first;

        public Double second;

        public Pair2(Double first, Double second) {
            this.first = first;
            this.second = second;
        }
    }

    void logEvent(String eventName);

    void logDebug(String tag, String message);

    void init(String shopDomain, String customString, boolean isProduction, Context appContext);

    void logUrl(URL url);

    void flush();

    /**
     * BeaconMain checks this before parsing and forwarding any URL.
     */
    boolean isReady();
}
