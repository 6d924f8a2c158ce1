/*
 * Test support that boots BackendServer and drives Robolectric's main looper by polling. start
 * must come before any screen or Results listener is created, because it resets the broadcast
 * singleton and sets the backend URL. idleUntil is the one waiting loop; idleFor, Results.await
 * and StartApp build on it, while follow and texts inspect what the app did.
 */
package com.altarix.android.saveya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.config.SaveyaHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Helpers for the tests and the start command: the stand-in server on a free loopback port with
 * the app pointed at it, and idling the main looper while the network threads answer.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts a server for one test. The local broadcast manager is a static singleton that would
     * keep the previous test's screens listening, so it is dropped first.
     */
    public static BackendServer start() throws IOException {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Port 0 leaves the choice to the system; the URL read back from the server carries the
        // actual port.
        BackendServer server = BackendServer.start(0);
        // The property is set before any screen is built, so the app's client sees this server's
        // address.
        System.setProperty(SaveyaHttpClient.BACKEND_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, since the network threads run in real time while
        // looper time is simulated.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the looper by 20 ms, running posted callbacks such as answers
            // delivered to the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that turns true in the last
            // round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // The real pause gives background threads time to answer before the next round.
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for the given time, letting answers arrive. */
    public static void idleFor(long millis) throws Exception {
        // Lengths beyond about ten seconds reach idleUntil's own deadline and end in its timeout
        // error instead of returning.
        final long end = System.currentTimeMillis() + millis;
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Launches the activity the given one started last, if any. */
    public static Activity follow(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // An implicit intent has no component to build, so it counts as no next screen.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the new activity from creation through to resumed and visible, with the
            // started intent as its own.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views under the given view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons are TextViews, so their labels are collected too; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, with a parent's text before its children's, in child order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
