/*
 * Stand-in for the Facebook SDK's persisted events, an ad and app-events service; the app only starts it,
 * and the copied app-events classes in com/facebook/a of the first commit call these members
 * under their shipped short names, so they keep those names here.
 */
package com.facebook.a;

import java.util.HashMap;
import java.util.List;

/**
 * Events kept on disk between starts, by token and application id.
 */
class j extends HashMap<a_2, List<b_2>> {
}
