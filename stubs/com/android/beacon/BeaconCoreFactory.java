/*
 * Stand-in for the fraud beacon vendor's core, which the first commit leaves out and whose server
 * is not named anywhere: the core is ready once initialised, keeps the events and URLs it is given
 * and drops them on flush, as no server can receive them.
 */
package com.android.beacon;

import android.content.Context;
import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BeaconCoreFactory {

    public static BeaconCore create() {
        return new RecordingCore();
    }

    static class RecordingCore implements BeaconCore {

        private final List<String> events = new ArrayList<>();
        private final List<URL> urls = new ArrayList<>();
        private String shopDomain;

        @Override
        public synchronized void logEvent(String eventName) {
            events.add(eventName);
        }

        @Override
        public void logDebug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public synchronized void init(String shopDomain, String customString, boolean isProduction, Context appContext) {
            this.shopDomain = shopDomain;
        }

        @Override
        public synchronized void logUrl(URL url) {
            urls.add(url);
        }

        @Override
        public synchronized void flush() {
            events.clear();
            urls.clear();
        }

        @Override
        public synchronized boolean isReady() {
            return shopDomain != null;
        }
    }
}
