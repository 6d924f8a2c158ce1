/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging). The served Firebase AARs need AndroidX and a
 * Google services configuration, and push delivery needs the Play services host; this keeps the
 * called members only.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

/**
 * One data message: its sender and its key-value payload.
 */
public final class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
