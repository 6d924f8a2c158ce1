package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.utils.navigation.listeners.UploadClick;

/**
 * Row whose tap is handled by an UploadClick built from this item's context.
 */
public class UploadMenuItem extends  ActionableMenuItem {
    public UploadMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        super(c, titleRes, iconRes, viewType);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new UploadClick(context);
    }
}
