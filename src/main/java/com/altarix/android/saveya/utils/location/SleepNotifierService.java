/*
 * On each intent, injects its dependencies and, unless the stored gpsPolling flag is true, cancels
 * the alarm registered with the PermissionNotifier PendingIntent. WakeupNotifierService schedules
 * its repeating alarms with that same PendingIntent, so this stops them.
 */
package com.altarix.android.saveya.utils.location;

import javax.inject.Inject;
import javax.inject.Named;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.injection.DaggerApplication;

public class SleepNotifierService extends IntentService {
    @Inject
    MemoryOperator memoryOperator;
    @Inject
    @Named("PermissionNotifier")
    PendingIntent notifierIntent;

    public SleepNotifierService() {
        super("SleepNotifierService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ((DaggerApplication) getApplicationContext()).inject(this);
        // With gpsPolling true the alarm is left in place.
        if (!memoryOperator.getBoolean("gpsPolling")) {
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(notifierIntent);
        }
    }
}
