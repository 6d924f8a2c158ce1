/*
 * Schedules and cancels the daily morning and evening alarms and removes a stored set of
 * geofences. The four PendingIntents come from the caller. scheduleAlarms sets repeating wake-up
 * alarms at the next 9 AM and 9 PM unless the stored gpsPolling flag is true, and cancelAlarms
 * cancels them along with the permission alarm. setGeofenceIds stores a filtered id list;
 * connect() then leads to onConnected, which issues the removal and disconnects, so ids must be
 * set before connecting.
 */
package com.altarix.android.saveya.utils.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private PendingIntent morningIntent;
    private PendingIntent eveningIntent;
    private PendingIntent cancelIntent;
    private GoogleApiClient googleApiClient;
    private Context context;
    private MemoryOperator memoryOperator;
    private PendingIntent permissionIntent;
    private List<String> geofenceIds = new ArrayList<>();
    /**
     * Ids longer than this many characters are dropped, not shortened; LocationNotifierService
     * truncates place names to 100, so its ids pass.
     */
    private final int maxGeofenceIdLength = 100;

    public LocationManager(Context context, MemoryOperator memoryOperator, PendingIntent morningIntent,
                           PendingIntent eveningIntent, PendingIntent cancelIntent, PendingIntent permissionIntent) {
        this.context = context;
        this.memoryOperator = memoryOperator;
        this.morningIntent = morningIntent;
        this.eveningIntent = eveningIntent;
        this.cancelIntent = cancelIntent;
        this.permissionIntent = permissionIntent;
        // Built once here and reused by every connect() call; onConnected disconnects it each
        // time, so it can be connected again.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Places.PLACE_DETECTION_API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    // The next 9 AM, today or tomorrow, keeping the current second and millisecond
    private long morningTriggerTime() {
        Calendar current_calendar = new GregorianCalendar();
        current_calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar morning_calendar = new GregorianCalendar();
        morning_calendar.set(Calendar.AM_PM, Calendar.AM);
        // Whatever day this shift lands on is overwritten by the day, month and year set below, so
        // the result starts on today's date.
        morning_calendar.add(Calendar.DAY_OF_YEAR, current_calendar.get(Calendar.DAY_OF_YEAR));
        // HOUR is the 12-hour field; with AM_PM set to AM above, 9 gives 09:00. For example, at
        // 14:27:33.120 this gives 09:00:33.120 on the same date, which is already past, so the
        // next day's is returned.
        morning_calendar.set(Calendar.HOUR, 9);
        morning_calendar.set(Calendar.MINUTE, 0);
        morning_calendar.set(Calendar.SECOND, current_calendar.get(Calendar.SECOND));
        morning_calendar.set(Calendar.MILLISECOND, current_calendar.get(Calendar.MILLISECOND));
        morning_calendar.set(Calendar.DAY_OF_MONTH, current_calendar.get(Calendar.DAY_OF_MONTH));
        morning_calendar.set(Calendar.MONTH, current_calendar.get(Calendar.MONTH));
        morning_calendar.set(Calendar.YEAR, current_calendar.get(Calendar.YEAR));
        if (morning_calendar.before(current_calendar)) {
            morning_calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return morning_calendar.getTimeInMillis();
    }

    // The next 9 PM, today or tomorrow, keeping the current second and millisecond
    private long eveningTriggerTime() {
        Calendar current_calendar = new GregorianCalendar();
        current_calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar evening_calendar = new GregorianCalendar();
        // Mirrors the morning steps with AM_PM set to PM, so HOUR 9 is 21:00. At 08:10:05.300 the
        // result is 21:00:05.300 the same day, which is not before now, so it is returned
        // unchanged.
        evening_calendar.set(Calendar.AM_PM, Calendar.PM);
        evening_calendar.add(Calendar.DAY_OF_YEAR, current_calendar.get(Calendar.DAY_OF_YEAR));
        evening_calendar.set(Calendar.HOUR, 9);
        evening_calendar.set(Calendar.MINUTE, 0);
        evening_calendar.set(Calendar.SECOND, current_calendar.get(Calendar.SECOND));
        evening_calendar.set(Calendar.MILLISECOND, current_calendar.get(Calendar.MILLISECOND));
        evening_calendar.set(Calendar.DAY_OF_MONTH, current_calendar.get(Calendar.DAY_OF_MONTH));
        evening_calendar.set(Calendar.MONTH, current_calendar.get(Calendar.MONTH));
        evening_calendar.set(Calendar.YEAR, current_calendar.get(Calendar.YEAR));
        // before is strict: at exactly 21:00:05.300 the copied second and millisecond make the
        // result equal to now, so today's time is kept.
        if (evening_calendar.before(current_calendar)) {
            evening_calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return evening_calendar.getTimeInMillis();
    }

    public void scheduleAlarms() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancelIntent is cancelled on every call, including when gpsPolling is true and nothing
        // new is scheduled.
        alarmManager.cancel(cancelIntent);
        if (!memoryOperator.getBoolean("gpsPolling")) {
            // RTC_WAKEUP fires by wall-clock time and wakes the device, at the next 9 AM and 9 PM,
            // then repeats every INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, morningTriggerTime(), AlarmManager.INTERVAL_DAY, morningIntent);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, eveningTriggerTime(), AlarmManager.INTERVAL_DAY, eveningIntent);
        }
    }

    public void setGeofenceIds(List<String> geofenceIds) {
        // Removes long ids through the iterator, so the caller's own list is changed and then kept
        // by reference. A null list throws, and a list whose iterator lacks remove throws only
        // when a long id is present.
        Iterator<String> iterator = geofenceIds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().length() > maxGeofenceIdLength) {
                iterator.remove();
            }
        }
        this.geofenceIds = geofenceIds;
    }

    public void cancelAlarms() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancelIntent is not among these; scheduleAlarms is where it is cancelled.
        alarmManager.cancel(morningIntent);
        alarmManager.cancel(eveningIntent);
        alarmManager.cancel(permissionIntent);
    }

    public void connect() {
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // An empty list skips the request. The removal is issued without a result callback, and
        // the client is disconnected straight after issuing it.
        if (!geofenceIds.isEmpty()) {
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofenceIds);
        }
        googleApiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
