/*
 * Announces a logout by sending a local broadcast with action "Logout" and no extras; only
 * receivers registered through LocalBroadcastManager in this app's process get it.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

public class LogoutClick implements View.OnClickListener {

    private Context context;

    public LogoutClick(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("Logout");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }
}
