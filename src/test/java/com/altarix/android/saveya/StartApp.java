/*
 * Boots BackendServer, launches the first screen and follows up to five screen changes, idling two
 * seconds before each, then prints the last screen's class and its visible texts.
 */
package com.altarix.android.saveya;

import android.app.Activity;

import com.altarix.android.saveya.activities.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start command, not a test: runs the app in Robolectric, its host here, against the stand-in
 * server. SaveyaApplication is created, LandingActivity launched and each screen it goes on to
 * opened while the main looper idles; the screen shown last and its texts are printed.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        Activity shown = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Five hops bound the run, so a cycle of screens cannot go on forever.
        for (int screens = 0; screens < 5; screens++) {
            Backend.idleFor(2000);
            Activity next = Backend.follow(shown);
            // No newly started screen means the app has settled.
            if (next == null) {
                break;
            }
            shown = next;
        }
        System.out.println("Shown: " + shown.getClass().getName());
        for (String text : Backend.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // Stops the server so its port is released.
        server.stop();
    }
}
