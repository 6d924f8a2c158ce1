/*
 * Handles any broadcast delivered to it by writing one debug log entry; it starts no service and
 * does no other work.
 */
package com.altarix.android.saveya.utils.location;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class BootReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("App", "Tickle");
    }
}
