/*
 * Menu row whose tap navigates to the activity class given at construction, by handing the context
 * and that class to a NavClick listener built anew on each bind.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.View;

import com.altarix.android.saveya.utils.navigation.listeners.NavClick;

public final class GenericMenuItem extends ActionableMenuItem {
    public Class targetActivity;

    public GenericMenuItem(Context c, int titleRes, int iconRes, Class targetActivity, int viewType) {
        super(c, titleRes, iconRes, viewType);

        this.targetActivity = targetActivity;
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new NavClick(context, targetActivity);
    }
}
