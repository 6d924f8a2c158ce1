/*
 * Signs in or registers by creating a bare RegisterActivity, having the app's Dagger graph inject
 * it and calling its managers directly. Results.listen is set up before each request so its result
 * broadcast cannot be missed, and awaitSuccess blocks until it arrives. signUp chains registration
 * and login, so later calls run as the new user.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.Results;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRegister;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** Signs in through the app's own managers, as its login and register screens do. */
final class Session {

    private Session() {
    }

    /** An object holding the managers the app's graph injects into a screen. */
    static RegisterActivity graph() {
        // The activity is never started; it serves only to hold the managers injected into it.
        RegisterActivity app = new RegisterActivity();
        ((DaggerApplication) RuntimeEnvironment.getApplication()).inject(app);
        return app;
    }

    static RegisterActivity login(String email, String password) throws Exception {
        RegisterActivity app = graph();
        // Listening starts before the request goes out, so a reply that arrives quickly is still
        // caught.
        Results results = Results.listen("userLogin");
        app.authenticationManager.login(app.authenticationManager.registerRequest("Test", "userLogin"), email, password);
        results.awaitSuccess();
        return app;
    }

    /** Registers a new consumer, unverified, and signs in; returns the e-mail. */
    static String signUp() throws Exception {
        // Eight random hex characters give each call a new address, so repeated sign-ups do not
        // collide on the server.
        String email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@store.example";
        RegisterActivity app = graph();
        Results results = Results.listen("register");
        app.accountManager.registerConsumer(app.accountManager.registerRequest("Test", "register"), new UserRegister.Builder()
                .setEmail(email).setPassword("Password123").setFirstName("Ann").setLastName("Lee").setPhone("5550001111").build());
        results.awaitSuccess();
        // After registering, the new account logs in, so the calls that follow run as this user.
        login(email, "Password123");
        return email;
    }
}
