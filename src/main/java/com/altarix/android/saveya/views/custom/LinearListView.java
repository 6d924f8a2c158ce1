/*
 * Keeps a vertical LinearLayout's children in step with a ListAdapter through a DataSetObserver
 * that re-runs populate.
 */
package com.altarix.android.saveya.views.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical list that does not scroll itself, for short lists inside a scrolling screen: it
 * holds one view per adapter row and rebuilds them whenever the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    private ListAdapter adapter;

    /**
     * Both change and invalidation rebuild every row, since there is no per-row update.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is released first so its later changes stop rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once, so setAdapter(null) empties the list.
        populate();
    }

    private void populate() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convert view is offered, so every rebuild asks the adapter for new row views.
                addView(adapter.getView(i, null, this));
            }
        }
    }
}
