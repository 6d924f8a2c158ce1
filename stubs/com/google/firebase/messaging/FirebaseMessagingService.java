/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging). The served Firebase AARs need AndroidX and a
 * Google services configuration, and push delivery needs the Play services host; this keeps the
 * called members only.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives a data message as the intent it is delivered in: the "from" extra is the sender and
 * every other string extra is one entry of the payload.
 */
public abstract class FirebaseMessagingService extends Service {

    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!"from".equals(key) && value instanceof String) {
                    data.put(key, (String) value);
                }
            }
            // This stub calls it on the main thread from onStartCommand, while the real service
            // calls it on a background worker thread.
            onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
