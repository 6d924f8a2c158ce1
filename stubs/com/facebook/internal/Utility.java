/*
 * Stand-in for the Facebook SDK's utility helpers, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.internal;

public final class Utility {

    private Utility() {
    }

    /**
     * True for null or "".
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Equality that lets both sides be null.
     */
    public static boolean areObjectsEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
