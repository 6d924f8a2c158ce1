/*
 * Stand-in for the Facebook SDK's persisted events, an ad and app-events
 * service; the app only starts it, and the app-events classes in com/facebook/appevents call
 * these members.
 */
package com.facebook.appevents;

import java.util.HashMap;
import java.util.List;

/**
 * Events kept on disk between starts, by token and application id.
 */
class PersistedEvents extends HashMap<AccessTokenAppIdPair, List<AppEvent>> {
}
