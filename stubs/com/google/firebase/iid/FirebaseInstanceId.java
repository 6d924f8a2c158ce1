/*
 * Stand-in for Firebase Cloud Messaging (firebase-iid). The served Firebase AARs need AndroidX and a
 * Google services configuration, and push delivery needs the Play services host; this keeps the
 * called members only.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The install's messaging token: made once per process here, as no token server can be had.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * This token is a new random value in each process, while the real token is issued by the
     * server and kept across restarts.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
