package com.altarix.android.saveya.utils.location;

import javax.inject.Inject;
import javax.inject.Named;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.injection.DaggerApplication;

public class WakeupNotifierService extends IntentService {
    @Inject
    MemoryOperator memoryOperator;
    @Inject
    @Named("PermissionNotifier")
    PendingIntent notifierIntent;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms between repeats.
     */
    final int wakeupDelay = 30 * 60 * 1000; // 30 minutes
    /**
     * 60 × 1000 = 60,000 ms, the delay before the first trigger.
     */
    final int firstDelay = 60 * 1000; //1 minute

    public WakeupNotifierService() {
        super("WakeupNotifierService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ((DaggerApplication) getApplicationContext()).inject(this);
        // ELAPSED_REALTIME_WAKEUP measures from boot, so the first alarm is one minute after now;
        // later ones are inexact and may be batched.
        if (!memoryOperator.getBoolean("gpsPolling")) {
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).
                    setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            SystemClock.elapsedRealtime() + firstDelay, wakeupDelay, notifierIntent);
        }
    }
}
