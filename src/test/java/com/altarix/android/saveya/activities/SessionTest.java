/*
 * Checks token handling through the app's managers and request classes against the server. setUp
 * gets an injected holder for the managers and app state. Each test starts a request, waits for
 * its tagged result through Results, then reads the stored session state or the server. The last
 * test builds request objects without sending them, to compare the Authorization header each
 * request kind produces.
 */
package com.altarix.android.saveya.activities;

import android.content.Intent;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.Results;
import com.altarix.android.saveya.utils.networking.requests.AnyAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.AppAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.NoAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.android.volley.AuthFailureError;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App and user sessions through the app's own request queue, against the stand-in server. */
public class SessionTest extends ServerTest {

    private RegisterActivity app;

    @Before
    public void setUp() throws Exception {
        // A fresh holder per test; all tests in this class share the same app state instance that
        // the graph injects.
        app = Session.graph();
    }

    @Test
    public void appThenUserLoginStoreTokensAndTheLinksTheManagersRead() throws Exception {
        // One listener covers all three tags, and awaitSuccess is called once after each request,
        // in the order the requests are made.
        Results results = Results.listen("appLogin", "userLogin", "consumer");
        app.authenticationManager.appLogin(app.authenticationManager.registerRequest("Test", "appLogin"));
        results.awaitSuccess();
        // After the app login alone, an app session is valid while no user is signed in yet.
        assertTrue(app.appState.isSessionValid());
        assertFalse(app.appState.isLoggedIn());

        app.authenticationManager.login(app.authenticationManager.registerRequest("Test", "userLogin"), "demo@store.example", "Password123");
        results.awaitSuccess();
        assertTrue(app.appState.isLoggedIn());
        // The signed-in user id must be the server's id for this account.
        assertEquals(server.account("demo@store.example").id, app.appState.getUserId());

        app.accountManager.fetchConsumer(app.accountManager.registerRequest("Test", "consumer"));
        // The reply body is carried in the JS extra, so the account's e-mail must appear in it.
        assertTrue(results.awaitSuccess().getStringExtra("JS").contains("demo@store.example"));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedBeforeTheRequestGoesOut() throws Exception {
        // With a one-second lifetime and a 1.5 second sleep, the stored access token has already
        // expired when the next request is made.
        server.accessTokenSeconds = 1;
        Results results = Results.listen("userLogin", "consumer");
        app.authenticationManager.login(app.authenticationManager.registerRequest("Test", "userLogin"), "demo@store.example", "Password123");
        results.awaitSuccess();
        Thread.sleep(1500);
        assertTrue(app.appState.needsRefresh());
        // The longer lifetime is restored so the refreshed token does not expire again during the
        // request.
        server.accessTokenSeconds = 3600;

        // This request succeeds and the user stays signed in, which requires the expired token to
        // be refreshed before sending.
        app.accountManager.fetchConsumer(app.accountManager.registerRequest("Test", "consumer"));
        results.awaitSuccess();
        assertTrue(app.appState.isLoggedIn());
    }

    @Test
    public void anAppBelowTheMinimumVersionFailsAuthentication() throws Exception {
        // Requiring version 99.0 puts the app below the minimum, so the app login must fail.
        server.minAppVersion = "99.0";
        Results results = Results.listen("appLogin");
        app.authenticationManager.appLogin(app.authenticationManager.registerRequest("Test", "appLogin"));
        // await is used rather than awaitSuccess because the result expected here is a failure,
        // carried in the ERROR extra.
        Intent result = results.await();
        assertTrue(result.getSerializableExtra("ERROR") instanceof AuthFailureError);
        assertFalse(app.appState.isSessionValid());
    }

    @Test
    public void eachRequestKindSendsItsToken() throws Exception {
        // Expiry is set a day ahead (86400000 ms) in the format with a numeric zone, so the saved
        // token counts as valid.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() + 86400000));
        app.appState.saveAppAccessToken("app-token", tomorrow);

        // Requests needing no auth send no Authorization header, even though an app token is
        // stored.
        assertNull(new NoAuthRequiredRequest.Builder().setUrl("http://h/").setAuthState(app.appState).build().getHeaders().get("Authorization"));
        assertEquals("Bearer app-token", new AppAuthRequiredRequest.Builder().setUrl("http://h/").setAuthState(app.appState).build().getHeaders().get("Authorization"));
        // While only an app token is stored, the any-auth request uses it.
        AnyAuthRequiredRequest any = new AnyAuthRequiredRequest.Builder().setUrl("http://h/").setAuthState(app.appState).build();
        assertEquals("Bearer app-token", any.getHeaders().get("Authorization"));

        app.appState.saveAccessToken("user-token", tomorrow);
        // The same request object now sends the user token, so the header is computed on each
        // getHeaders call rather than when the request is built.
        assertEquals("Bearer user-token", any.getHeaders().get("Authorization"));
        assertEquals("Bearer user-token", new UserAuthRequiredRequest.Builder().setUrl("http://h/").setAuthState(app.appState).build().getHeaders().get("Authorization"));
    }
}
