/*
 * Opens the intake merchant selection screen with "LM" set to 0, except that it closes the drawer
 * when that screen is current and canUpload() returns false.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.altarix.android.saveya.activities.IntakeMerchantSelectActivity;

public class UploadClick implements View.OnClickListener {

    private Context context;

    public UploadClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // When that screen is current and canUpload() returns true, a new intent for it is still
        // started.
        if (((Activity) context).getLocalClassName().equals(IntakeMerchantSelectActivity.class.getName()) && !((IntakeMerchantSelectActivity) context).canUpload()) {
            ((DrawerLayout) view.getParent().getParent())
                    .closeDrawers();
        } else {
            Intent intent = new Intent(context, IntakeMerchantSelectActivity.class);
            intent.putExtra("LM", 0);
            context.startActivity(intent);
        }
    }
}
