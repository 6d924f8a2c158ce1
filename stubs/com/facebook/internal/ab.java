/*
 * Stand-in for the Facebook SDK's utility helpers, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.internal;

public final class ab {

    private ab() {
    }

    /**
     * True for null or "".
     */
    public static boolean a(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Equality that lets both sides be null.
     */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
