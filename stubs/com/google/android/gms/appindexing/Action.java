/*
 * Stand-in for Google Play services (play-services-appindexing). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have, and which is not served; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * A user action on a page of the app, known by its type, title and two addresses.
 */
public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String title;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Action && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return type + " " + title + " " + webUrl + " " + appUri;
    }
}
