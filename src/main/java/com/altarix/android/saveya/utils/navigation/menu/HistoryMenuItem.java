/*
 * Menu row that opens OrderHistoryActivity through a HistoryClick listener, passing along the
 * history key given at construction.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.activities.OrderHistoryActivity;
import com.altarix.android.saveya.utils.navigation.listeners.HistoryClick;

public final class HistoryMenuItem extends ActionableMenuItem {
    /**
     * Fixed for the item's lifetime and handed to every listener this row creates.
     */
    private String historyKey;

    public HistoryMenuItem(Context c, int titleRes, int iconRes, String historyKey, int viewType) {
        super(c, titleRes, iconRes, viewType);

        this.historyKey = historyKey;
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new HistoryClick(context, OrderHistoryActivity.class, historyKey);
    }
}
