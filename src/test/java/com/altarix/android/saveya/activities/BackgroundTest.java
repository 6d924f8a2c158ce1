/*
 * Checks the app's work outside its screens: push messages, daily and polling alarms, geofences,
 * the install referrer and analytics pushes. Services and receivers are built and run directly
 * with Robolectric, and their effects are read from Robolectric shadows of the notification and
 * alarm managers and the started intents. The location and analytics fakes are fed reported places
 * and geofence transitions and are read back through the same APIs. The shared application context
 * in app and its "locationManager" field, reached by reflection, give each test the same objects
 * the app itself uses.
 */
package com.altarix.android.saveya.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver;
import com.altarix.android.saveya.utils.firebase.MyFirebaseMessagingService;
import com.altarix.android.saveya.utils.location.GeofenceDwellService;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.altarix.android.saveya.utils.location.LocationNotifierService;
import com.altarix.android.saveya.utils.location.WakeupNotifierService;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tagmanager.TagManager;
import com.mobileapptracker.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push messages, location alarms and geofences, the install referrer and cart events. */
public class BackgroundTest extends ServerTest {

    /**
     * The same application the app runs in, so its system services, preferences and fields are the
     * ones the code under test touches.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aDataMessageWithAMerchantPostsANotificationThatOpensItsStock() throws Exception {
        Intent message = new Intent().putExtra("from", "/topics/all").putExtra("title", "New stock")
                .putExtra("message", "Fresh coffee cards").putExtra("merchant",
                        "{\"id\":\"m-coffee\",\"name\":\"Bean Street Coffee\",\"logoUrl\":\"" + server.getBaseUrl() + "/images/m-coffee.png\"}");
        // Runs the push service on the message as if it had just arrived, with start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        // The notification is posted under id 0, and its text comes from the message's "message"
        // extra.
        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Fresh coffee cards", Shadows.shadowOf(notification).getContentText().toString());
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MerchantInventoryActivity.class.getName(), open.getComponent().getClassName());

        final Activity stock = Robolectric.buildActivity(MerchantInventoryActivity.class, open).setup().get();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = (RecyclerView) stock.findViewById(R.id.list_inventory);
                // The stock list is ready when it holds one row per card left in stock, across
                // both coffee card stock codes.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == server.stockQuantity("BSC-25") + server.stockQuantity("BSC-50");
            }
        });

        // A second merchant's message, while the first is unopened, opens the second merchant.
        message.putExtra("merchant", "{\"id\":\"m-books\",\"name\":\"Page Turner Books\",\"logoUrl\":\"\"}");
        // Start id 2 marks a second delivery; the message differs from the first only in its
        // merchant.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 2);
        // Id 0 again, so the second notification replaces the first rather than being posted
        // alongside it.
        notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        // The replaced notification opens the second merchant, passed under "SM".
        assertEquals("m-books", ((SaveyaMerchant) open.getParcelableExtra("SM")).getId());
    }

    @Test
    public void theDailyAlarmsAndTheDaytimePollingAreSetAheadOfNow() {
        TimeZone zone = TimeZone.getDefault();
        // A zone where it is now ten in the evening, past both 9 AM and 9 PM of today.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // Shifts the zone so local time is 22. For example, at 05 UTC, (22 - 5 + 36) % 24 - 12 is
        // -7, so "GMT-07:00" and 05 - 7 is 22 the day before. Adding 36 keeps the left side
        // positive, since a negative operand would give a negative remainder, and subtracting 12
        // keeps the offset between -12 and +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", (22 - utcHour + 36) % 24 - 12)));
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        try {
            ((LocationManager) ReflectionHelpers.getField(app, "locationManager")).scheduleAlarms();
        } finally {
            // Restored in finally so that later tests never run in the shifted zone, even when
            // scheduling throws.
            TimeZone.setDefault(zone);
        }
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // At local 22 both daily times today have passed, so each alarm has to be moved to the
            // next day to be ahead of now.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        }

        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // After five minutes the wake-up service runs and schedules the daytime polling.
        Robolectric.buildIntentService(WakeupNotifierService.class, new Intent()).create().handleIntent();
        ShadowAlarmManager.ScheduledAlarm polling = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, polling.getType());
        // Polling uses the elapsed-time clock, not wall time, and fires one minute after the
        // advanced clock.
        assertEquals(SystemClock.elapsedRealtime() + 60 * 1000, polling.getTriggerAtMs());
    }

    @Test
    public void theDrawerSwitchTurnsTheDailyAlarmsOffAndOn() throws Exception {
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening home schedules the two daily alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());

        notificationsSwitch(home).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        LocationManager locationManager = ReflectionHelpers.getField(app, "locationManager");
        locationManager.scheduleAlarms();
        // While the switch is off, asking for the alarms again schedules nothing, so the switch
        // setting outlasts the click.
        assertEquals(0, alarms.getScheduledAlarms().size());

        notificationsSwitch(home).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void nearbyPlacesBecomeGeofencesAndADwellRemovesOne() throws Exception {
        // Places and geofencing are used only after fine-location permission is granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Two nearby places with likelihoods 0.7 and 0.2; both are expected to be watched below,
        // so the lower one is not dropped.
        Places.PlaceDetectionApi.reportLikelyPlaces(
                new PlaceLikelihood(new Place("Bean Street Coffee", new LatLng(41.88, -87.63)), 0.7f),
                new PlaceLikelihood(new Place("Green Thumb Garden", new LatLng(41.89, -87.62)), 0.2f));
        Robolectric.buildIntentService(LocationNotifierService.class, new Intent()).create().handleIntent();
        Backend.idleFor(200);
        List<String> watched = LocationServices.GeofencingApi.getGeofenceIds();
        // Each place becomes a geofence whose id is the place name.
        assertTrue(watched.contains("Bean Street Coffee") && watched.contains("Green Thumb Garden"));

        LocationServices.GeofencingApi.reportTransition(app, "Bean Street Coffee", Geofence.GEOFENCE_TRANSITION_DWELL);
        // A dwell transition does not act on its own; it starts GeofenceDwellService, which the
        // test then runs by hand.
        Intent dwell = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GeofenceDwellService.class.getName(), dwell.getComponent().getClassName());
        Robolectric.buildIntentService(GeofenceDwellService.class, dwell).create().handleIntent();
        Backend.idleFor(200);
        watched = LocationServices.GeofencingApi.getGeofenceIds();
        assertFalse(watched.contains("Bean Street Coffee"));
        // Only the geofence dwelled in is removed; the other stays watched.
        assertTrue(watched.contains("Green Thumb Garden"));
    }

    @Test
    public void aReferrerReachesAllThreeReceivers() {
        // One referrer string with an invitation id and a source parameter.
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "invitation_id=inv-42&utm_source=share");
        // A single receiver is called, and it hands the referrer to all three consumers checked
        // below.
        new SaveYaInstallReceiver().onReceive(app, referral);

        assertEquals("invitation_id=inv-42&utm_source=share",
                app.getSharedPreferences(InstallReferrerReceiver.PREFERENCES, Context.MODE_PRIVATE).getString("referrer", null));
        assertEquals("invitation_id=inv-42&utm_source=share",
                app.getSharedPreferences(Tracker.PREFERENCES, Context.MODE_PRIVATE).getString("install_referrer", null));
        List<Map<String, Object>> pushes = TagManager.getInstance(app).getDataLayer().getPushes();
        Map<String, Object> reception = pushes.get(pushes.size() - 1);
        assertEquals("appInviteReception", reception.get("event"));
        // The data layer gets an "appInviteReception" event whose "inviteId" is the value of the
        // invitation_id parameter, "inv-42".
        assertEquals("inv-42", reception.get("inviteId"));
    }

    @Test
    public void addingACardToTheCartPushesAnAddToCartEvent() throws Exception {
        BuyTest.addToCart(BuyTest.openStock("bean"), 1);
        List<Map<String, Object>> pushes = TagManager.getInstance(app).getDataLayer().getPushes();
        // The add-to-cart event is the second-to-last push, so one more push comes after it when a
        // card is added.
        assertEquals("addToCart", pushes.get(pushes.size() - 2).get("event"));
    }

    /** The drawer's notifications row, scrolled into the list. */
    private static View notificationsSwitch(Activity activity) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.list_menu_nav);
        // Selecting the last row scrolls the list so that the rows near the end, where this switch
        // sits, exist as children; a ListView creates children only for rows in view.
        list.setSelection(list.getAdapter().getCount() - 1);
        Backend.idleFor(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a text view are skipped, and the switch is recognised by its text,
            // whether currently on or off.
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.nav_text);
            if (text != null && (text.getText().toString().equals(activity.getString(R.string.notifications_on))
                    || text.getText().toString().equals(activity.getString(R.string.notifications_off)))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when neither text appears among the laid-out rows.
        throw new AssertionError("no notifications switch in the drawer");
    }
}
