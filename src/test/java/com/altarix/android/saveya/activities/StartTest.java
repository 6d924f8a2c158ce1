/*
 * Tests what the application does on start, the landing screen's path to home or an update notice,
 * the guest and signed-in drawers, and the redirect when a user call is made without a session.
 * Screens are built with Robolectric, given idle time for server replies, and checked through
 * their texts or the intents recorded on their shadows. drawerTexts gathers every drawer row's
 * text, including rows not laid out on screen.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The application start, the landing screen and the drawer, against the stand-in server. */
public class StartTest extends ServerTest {

    @Test
    public void theApplicationSubscribesToAllAndSchedulesTheDailyAlarms() {
        // Robolectric creates the application before the test body runs, so the topic subscription
        // and the two alarms must already exist.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all"));
        assertEquals(2, Shadows.shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void landingReachesHomeLoggedOut() throws Exception {
        Activity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The landing screen waits on its app login before going on, so 1.5 seconds of idle time
        // is given before following where it leads.
        Backend.idleFor(1500);
        Activity home = Backend.follow(landing);
        assertTrue(home instanceof HomeActivity);
        // All texts under the home window must include both guest entries, which shows no user is
        // signed in.
        List<String> texts = Backend.texts(home.getWindow().getDecorView());
        assertTrue(texts.contains("Sign in"));
        assertTrue(texts.contains("Join now"));
    }

    @Test
    public void anOutdatedAppIsAskedToUpdate() throws Exception {
        // A minimum version the app cannot reach makes the landing screen show update_required and
        // start no other screen.
        server.minAppVersion = "99.0";
        Activity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        Backend.idleFor(1500);
        assertEquals(landing.getString(R.string.update_required), ((TextView) landing.findViewById(R.id.txt_landing)).getText().toString());
        assertNull(Shadows.shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void theDrawerListsSignedInItemsOnlyAfterALogin() throws Exception {
        // The drawer is built when the screen is created, so a new HomeActivity is needed after
        // signing in to see the signed-in items.
        List<String> guest = drawerTexts(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertTrue(guest.contains("Sign in"));
        assertFalse(guest.contains("Log out"));

        Session.login("demo@store.example", "Password123");

        List<String> signedIn = drawerTexts(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertTrue(signedIn.contains("Log out"));
        assertTrue(signedIn.contains("Billing info"));
        assertFalse(signedIn.contains("Sign in"));
    }

    @Test
    public void aUserCallWithoutASessionOpensSessionExpired() throws Exception {
        // The wallet needs a signed-in user; without a session its request leads to
        // SessionExpiredActivity being started.
        Activity wallet = Robolectric.buildActivity(WalletListActivity.class).setup().get();
        Backend.idleFor(500);
        assertEquals(SessionExpiredActivity.class.getName(), Shadows.shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each row is inflated through adapter.getView with no recycled view, so every item counts,
     * even those a laid-out ListView would not show.
     */
    private static List<String> drawerTexts(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_menu_nav);
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.addAll(Backend.texts(adapter.getView(i, null, list)));
        }
        return texts;
    }
}
