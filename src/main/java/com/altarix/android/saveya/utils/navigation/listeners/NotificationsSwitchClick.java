/*
 * Toggles a stored "gpsPolling" flag on each click and switches location handling to match.
 * Enabling cancels scheduled alarms and connects the location manager. Disabling schedules alarms
 * and, if the GPS provider is off, asks the user to open location settings. The list holding the
 * clicked row is then refreshed, and dependencies come from the activity's injector.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import javax.inject.Inject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.altarix.android.saveya.utils.navigation.adapters.MultiViewListableAdapter;

public class NotificationsSwitchClick implements View.OnClickListener {

    @Inject
    MemoryOperator preferences;
    @Inject
    LocationManager location;
    private Context context;

    /**
     * The context must be a BaseActivity; injection runs in the constructor, so preferences and
     * location are set before any click.
     */
    public NotificationsSwitchClick(Context context) {
        ((BaseActivity) context).inject(this);
        this.context = context;
    }

    private void setGpsEnabled(boolean enable) {
        if (enable) {
            location.cancelAlarms();
            location.connect();
        } else {
            location.scheduleAlarms();
            android.location.LocationManager gpsLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!gpsLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog is not cancelable, so back or an outside touch can't dismiss it; the
                // user must pick a button.
                builder.setMessage(context.getString(R.string.gps_enable))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.enable), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent gpsOptionsIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // NO_HISTORY keeps the settings screen off the back stack once the
                                // user leaves it.
                                gpsOptionsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                context.startActivity(gpsOptionsIntent);
                            }
                        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        boolean enabling = false;
        // Stores the opposite of the current value: true becomes false and setGpsEnabled(false)
        // runs, while false becomes true and setGpsEnabled(true) runs.
        if (!preferences.getBoolean("gpsPolling")) {
            enabling = true;
        }
        preferences.putBoolean("gpsPolling", enabling);
        setGpsEnabled(enabling);
        // Assumes the view sits directly in a ListView with header or footer views, whose
        // HeaderViewListAdapter wraps a MultiViewListableAdapter; the refresh redraws the rows
        // after the flag changes.
        MultiViewListableAdapter adapter = (MultiViewListableAdapter) ((HeaderViewListAdapter) ((ListView) view.getParent()).getAdapter()).getWrappedAdapter();
        adapter.notifyDataSetChanged();
    }
}
