/*
 * Menu row whose tap goes to a SearchClick listener aimed at InventoryMerchantSelectActivity.
 * Unlike GenericMenuItem, the target class is fixed here rather than passed in.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.activities.InventoryMerchantSelectActivity;
import com.altarix.android.saveya.utils.navigation.listeners.SearchClick;

public final class SearchMenuItem extends ActionableMenuItem {
    public SearchMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        super(c, titleRes, iconRes, viewType);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new SearchClick(context, InventoryMerchantSelectActivity.class);
    }
}
