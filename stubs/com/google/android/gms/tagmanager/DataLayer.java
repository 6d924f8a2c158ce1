/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), an analytics service that is not
 * served and whose containers come from a remote host. It keeps the called members only: the
 * data layer records every push, and containers are read from the bundled default resource.
 */
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model tags read: each push merges into it, a null value removes its key, and every push is
 * kept in order.
 */
public class DataLayer {

    public static final String EVENT_KEY = "event";

    private final Map<String, Object> model = new HashMap<>();
    private final List<Map<String, Object>> pushes = new ArrayList<>();

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public synchronized void push(String key, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(key, value);
        push(update);
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        push(event);
    }

    private void push(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            if (entry.getValue() == null) {
                model.remove(entry.getKey());
            } else {
                // Top-level keys are replaced whole here; the library merges nested maps and lists
                // into the existing model recursively.
                model.put(entry.getKey(), entry.getValue());
            }
        }
        pushes.add(Collections.unmodifiableMap(update));
    }

    public synchronized Object get(String key) {
        // Dotted keys are not split here, unlike the library, where "a.b" reads key b inside map
        // a.
        return model.get(key);
    }

    /**
     * Every push so far, oldest first.
     */
    public synchronized List<Map<String, Object>> getPushes() {
        return new ArrayList<>(pushes);
    }

    @Override
    public synchronized String toString() {
        return model.toString();
    }
}
