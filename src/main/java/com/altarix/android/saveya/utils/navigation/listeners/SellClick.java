/*
 * Opens the intake merchant selection screen with "LM" set to 1, optionally with a shared-element
 * transition, or closes the drawer when the current activity's local class name equals that
 * screen's class name. Instances come from Builder, which takes a context and an optional shared
 * element.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import javax.inject.Inject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.util.Pair;
import android.view.View;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.activities.HomeActivity;
import com.altarix.android.saveya.activities.IntakeMerchantSelectActivity;

public class SellClick implements View.OnClickListener {
    @Inject MemoryOperator preferences;
    private final Context context;
    private final Pair<View, String> sharedElement;

    /**
     * Injection needs the context to be a BaseActivity and runs after the fields are set, so
     * preferences is ready before any click.
     */
    private SellClick(Builder builder) {
        this.context = builder.context;
        this.sharedElement = builder.sharedElement;
        ((BaseActivity) context).inject(this);
    }

    private void startIntakeActivity() {
        Intent nextIntent = new Intent(context, IntakeMerchantSelectActivity.class);
        nextIntent.putExtra("LM", 1);
        // A shared element also requires the context to be a HomeActivity, because it is cast for
        // the transition call.
        if (sharedElement != null) {
            ((BaseActivity) context).startActivityWithSharedElements(nextIntent, (HomeActivity) context, sharedElement);
        } else {
            context.startActivity(nextIntent);
        }
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity, and on the close path the view's grandparent must be a
        // DrawerLayout.
        if (((Activity) context).getLocalClassName().equals(IntakeMerchantSelectActivity.class.getName())) {
            ((DrawerLayout) view.getParent().getParent())
                    .closeDrawers();
        } else {
            startIntakeActivity();
        }
    }

    public static class Builder {
        private final Context context;
        private Pair<View, String> sharedElement;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSharedElement(Pair<View, String> sharedElement) {
            this.sharedElement = sharedElement;
            return this;
        }

        public SellClick build() {
            return new SellClick(this);
        }
    }
}
