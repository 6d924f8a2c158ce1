/*
 * On click, shows an alert with the given message and cancel and OK buttons; this object also
 * receives the button choice and opens the login screen for one of them.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.altarix.android.saveya.activities.LoginActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;

public class AuthRequiredClick implements View.OnClickListener, ModalHelper.ButtonClickListener {
    private final Context context;
    private final String message;

    public AuthRequiredClick(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onButtonClick(int which) {
        // Only a which value of -1 starts LoginActivity; every other value does nothing here.
        switch (which) {
            case -1:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        ModalHelper.newInstance().showAlert(context, this, message, context.getString(R.string.cancel), context.getString(R.string.ok));
    }
}
