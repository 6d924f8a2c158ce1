/*
 * Gathers result broadcasts from the app's local broadcast manager and lets tests wait for the
 * next one. Register with listen after Backend.start, because start drops the broadcast singleton
 * and a receiver on the old one hears nothing. Deliveries happen while Backend.idleUntil idles the
 * main looper.
 */
package com.altarix.android.saveya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Collects the app's local result broadcasts for the given actions. */
public final class Results extends BroadcastReceiver {

    /**
     * Kept in arrival order and never cleared, so indexes from earlier waits stay valid.
     */
    public final List<Intent> received = new ArrayList<>();

    public static Results listen(String... actions) {
        Results results = new Results();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(results, filter);
        return results;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }

    /** Waits for the next result and returns it. */
    public Intent await() throws Exception {
        // Counting first means only a broadcast arriving after this call is returned; e.g. with
        // two already received, it waits for a third and returns received.get(2).
        final int count = received.size();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return received.size() > count;
            }
        });
        return received.get(count);
    }

    /** Waits for a result, failing with its error if it carries one. */
    public Intent awaitSuccess() throws Exception {
        Intent result = await();
        // A result counts as failed when it carries a Throwable under the ERROR extra; without one
        // it counts as a success.
        Throwable error = (Throwable) result.getSerializableExtra("ERROR");
        if (error != null) {
            // The app's error is kept as the cause so the test's trace shows it.
            throw new AssertionError("request failed", error);
        }
        return result;
    }
}
