/*
 * Menu row that shows its title and icon and, when tapped, hands the context to a LogoutClick
 * listener created anew on each bind.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.utils.navigation.listeners.LogoutClick;

public final class LogoutMenuItem extends ActionableMenuItem {
    public LogoutMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        super(c, titleRes, iconRes, viewType);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new LogoutClick(context);
    }
}
