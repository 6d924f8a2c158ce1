/*
 * Opens the target activity with the tag passed as the "OHT" extra, unless the current activity's
 * local class name equals the target's name, in which case the drawer is closed.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class HistoryClick implements View.OnClickListener {
    private Context context;
    private Class target;
    private String tag;

    public HistoryClick(Context context, Class target, String tag) {
        this.context = context;
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {

        // The context must be an Activity, and on the else branch the view's grandparent must be a
        // DrawerLayout, or the casts throw.
        if (!((Activity) context).getLocalClassName().equals(target.getName())) {
            Intent intent = new Intent(context, target);
            intent.putExtra("OHT", tag);
            context.startActivity(intent);
        } else {
            ((DrawerLayout) view.getParent().getParent())
                    .closeDrawers();
        }
    }
}
