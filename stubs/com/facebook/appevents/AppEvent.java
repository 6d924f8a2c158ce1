/*
 * Stand-in for the Facebook SDK's app event, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.appevents;

/**
 * One logged app event.
 */
class AppEvent {

    private final String name;

    /**
     * Only the name is kept here.
     */
    AppEvent(String name) {
        this.name = name;
    }
}
