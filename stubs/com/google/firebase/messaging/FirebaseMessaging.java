/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging). The served Firebase AARs need AndroidX and a
 * Google services configuration, and push delivery needs the Play services host; this keeps the
 * called members only.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the topics this install subscribed to.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        // The topic is only recorded locally here, while the real call sends the subscription to
        // the server asynchronously.
        topics.add(topic);
    }

    public synchronized Set<String> getSubscribedTopics() {
        return new LinkedHashSet<>(topics);
    }
}
