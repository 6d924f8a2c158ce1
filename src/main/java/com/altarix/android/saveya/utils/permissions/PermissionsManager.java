/*
 * Checks a runtime permission against the stored context. When the permission is missing, it
 * launches PermissionsActivity with the permission name placed in the extra PERM.
 */
package com.altarix.android.saveya.utils.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.altarix.android.saveya.activities.PermissionsActivity;

/**
 * Asks the user for a runtime permission the app does not hold yet, through PermissionsActivity.
 */
public class PermissionsManager {

    private final Context context;

    public PermissionsManager(Context context) {
        this.context = context;
    }

    /**
     * Does nothing while the permission is held. Callers may run outside any screen, so the prompt
     * opens in a task of its own.
     */
    public void requestPermission(String permission) {
        // The check is synchronous, and the outcome of the prompt is never reported back to the
        // caller.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(context, PermissionsActivity.class);
            intent.putExtra("PERM", permission);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every call made while the permission is still missing starts another activity, since
            // nothing here tracks a request that is already pending.
            context.startActivity(intent);
        }
    }
}
