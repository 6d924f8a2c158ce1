/*
 * Holds a submitted search query and its label and renders them as a data-layer map with a fixed
 * category and action, for AnalyticsFacade.pushSearch.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;

import java.util.HashMap;
import java.util.Map;

public class SearchEvent {


    final private String query;
    final private String label;

    public SearchEvent(String query, String label) {
        this.query = query;
        this.label = label;
    }

    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(context.getString(R.string.tag_manager_macro_category), "Search");
        map.put(context.getString(R.string.tag_manager_macro_action), "Submit");
        map.put(context.getString(R.string.tag_manager_macro_label), label);
        // This key is a literal string, not a resource, unlike the other three.
        map.put("query", query);
        return map;
    }
}
