/*
 * Stand-in for the Facebook SDK's app event, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.a;

/**
 * One logged app event.
 */
class b_2 {

    private final String name;

    b_2(String name) {
        this.name = name;
    }
}
