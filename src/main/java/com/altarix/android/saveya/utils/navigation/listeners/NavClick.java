/*
 * Starts the target activity on click, or closes the navigation drawer when the current activity's
 * local class name equals the target's name.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class NavClick implements View.OnClickListener {

    private Context context;
    private Class target;

    public NavClick(Context context, Class target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity and, on the else branch, the clicked view's grandparent
        // a DrawerLayout; otherwise a ClassCastException follows.
        if (!((Activity) context).getLocalClassName().equals(target.getName())) {
            Intent intent = new Intent(context, target);
            context.startActivity(intent);
        } else {
            ((DrawerLayout) view.getParent().getParent())
                    .closeDrawers();
        }
    }
}
