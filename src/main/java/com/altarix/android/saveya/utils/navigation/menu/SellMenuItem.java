/*
 * Menu row whose tap listener comes from SellClick's builder, given only the context and no other
 * options before build.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.utils.navigation.listeners.SellClick;

public final class SellMenuItem extends ActionableMenuItem {
    public SellMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        super(c, titleRes, iconRes, viewType);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new SellClick.Builder(context).build();
    }
}
