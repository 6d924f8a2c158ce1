/*
 * Describes an app-indexing hit as a data-layer map with a fixed category, an action derived from
 * the label, the label itself and a context value, ready for AnalyticsFacade.pushAppIndexing.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;

import java.util.HashMap;
import java.util.Map;

public class AppIndexingEvent {

    private final String contextKey;
    private final String label;

    public AppIndexingEvent(String contextKey, String label) {
        this.contextKey = contextKey;
        this.label = label;
    }

    /**
     * Compares the label exactly and case-sensitively: "Bot" gives "Crawl", and any other label,
     * such as "bot", gives "Click"; a null label throws NullPointerException.
     */
    private String resolveAction() {
        String action = "Click";
        if (label.equals("Bot")) {
            action = "Crawl";
        }
        return action;
    }

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(context.getString(R.string.tag_manager_macro_category), "App Indexing");
        map.put(context.getString(R.string.tag_manager_macro_action), resolveAction());
        map.put(context.getString(R.string.tag_manager_macro_label), label);
        map.put(context.getString(R.string.tag_manager_context_key), contextKey);
        return map;
    }

}
