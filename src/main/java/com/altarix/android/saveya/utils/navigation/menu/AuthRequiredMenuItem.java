/*
 * Menu row that asks the user to sign in when tapped, using a Cancel/OK alert, and opens
 * LoginActivity only if OK is chosen. The item passes itself to the alert as the button listener,
 * so the user's choice comes back to onButtonClick.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.altarix.android.saveya.activities.LoginActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;

public class AuthRequiredMenuItem extends ActionableMenuItem implements ModalHelper.ButtonClickListener {
    public AuthRequiredMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        super(c, titleRes, iconRes, viewType);
    }

    @Override
    protected View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show the sign-in alert with Cancel / OK buttons
                ModalHelper mh = ModalHelper.newInstance();
                mh.showAlert(context, AuthRequiredMenuItem.this, context.getString(R.string.sign_in_alert),
                        context.getString(R.string.cancel), context.getString(R.string.ok));
            }
        };
    }

    @Override
    public void onButtonClick(int which) {
        // Only the positive button starts the login screen; Cancel or any other button code falls
        // through to default and does nothing.
        switch(which){
            case Dialog.BUTTON_POSITIVE:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            default:
                break;
        }
    }
}
