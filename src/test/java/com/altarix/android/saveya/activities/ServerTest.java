/*
 * Base class that runs each test under Robolectric with a fresh server from Backend.start, so
 * tests share no accounts or orders, and that stops the server after the test.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A test of the app against a stand-in server of its own, started before and stopped after. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * Set before every test, so subclasses can read and adjust the server's accounts and settings
     * through it.
     */
    BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
