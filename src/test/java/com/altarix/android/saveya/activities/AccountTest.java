/*
 * Drives each account screen the way a user would and checks the result both on screen and in the
 * account records the test server keeps. Each test builds its activity with Robolectric, fills
 * fields through Screens.type and clicks buttons, then waits on Screens or Backend for the next
 * started intent, a shown message or a server change. Session.signUp and Session.login put a user
 * in place first, and Session.graph exposes the shared app state that the sign-in assertions read.
 * Links and codes are read back from the server's outbox, which ties the reset and verification
 * screens to mail the app caused the server to send.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering, signing in, resetting a password and verifying phone and e-mail, through the screens. */
public class AccountTest extends ServerTest {

    @Test
    public void registeringLandsHomeSignedIn() throws Exception {
        final Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.type(register, R.id.input_register_first_name, "Ann");
        Screens.type(register, R.id.input_register_last_name, "Lee");
        Screens.type(register, R.id.input_register_email, "ann@store.example");
        Screens.type(register, R.id.input_register_password, "Password123");
        Screens.type(register, R.id.input_register_phone, "(555) 000-1111");
        register.findViewById(R.id.btn_register_continue).performClick();

        // Registration ends by starting the home screen; the test waits for that intent instead of
        // checking right after the click, because the sign-up request completes later.
        Intent home = Screens.awaitStarted(register);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The number typed with brackets, a space and a dash is stored as its ten digits only, so
        // "(555) 000-1111" becomes "5550001111".
        assertEquals("5550001111", server.account("ann@store.example").phone);
        assertTrue(Session.graph().appState.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.input_login_password, "wrong-password");
        // With only a password typed, the sign-in button stays disabled; the e-mail field must be
        // filled too before it enables.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        Screens.type(login, R.id.input_login_email, "demo@store.example");
        login.findViewById(R.id.btn_login).performClick();
        // The exact server text is expected, not a local string, so the screen must pass the
        // server's error message through.
        assertEquals("The e-mail or password is not correct.", Screens.awaitMessage());
        assertFalse(Session.graph().appState.isLoggedIn());
    }

    @Test
    public void aResetPasswordSignsIn() throws Exception {
        Activity reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        Screens.type(reset, R.id.input_recovery_email, "demo@store.example");
        reset.findViewById(R.id.btn_recovery_reset).performClick();
        assertEquals(PasswordTokenActivity.class.getName(), Screens.awaitStarted(reset).getComponent().getClassName());
        // The newest outbox entry is the reset mail, and its whole text is used as the link that
        // opens the token screen.
        String link = server.outbox.get(server.outbox.size() - 1).text;

        Activity token = Robolectric.buildActivity(PasswordTokenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Screens.type(token, R.id.input_reset_password, "NewPassword456");
        token.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(token.getString(R.string.recovery_confirmation), Screens.awaitMessage());

        // Signing in with the new password is the last step, which shows the reset took effect on
        // the server.
        Session.login("demo@store.example", "NewPassword456");
    }

    @Test
    public void aForcedResetIsSentOnceAndItsTokenScreenToldWhy() throws Exception {
        ActivityController<PasswordResetActivity> controller = Robolectric.buildActivity(PasswordResetActivity.class,
                new Intent("ForcedReset").putExtra("EA", "demo@store.example")).setup();
        Intent token = Screens.awaitStarted(controller.get());
        // The token screen is told why it opened through the "MTD" extra, which carries the
        // forced-update message.
        assertEquals(controller.get().getString(R.string.forced_update_message), token.getStringExtra("MTD"));
        // The outbox size after the one forced send, compared below to prove no second send.
        int sent = server.outbox.size();

        // Back from the token screen, the plain form shows and nothing is sent again.
        controller.pause().stop().restart().resume();
        // Gives any work queued by the restart half a second to run before counting mail again.
        Backend.idleFor(500);
        assertEquals(sent, server.outbox.size());
        assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aRefusedRegistrationWithAGatewayPageShowsTheGenericError() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A 502 whose body is an HTML page rather than a server error message.
        NetworkResponse page = new NetworkResponse(502, "<html><body>Bad Gateway</body></html>".getBytes(),
                Collections.<String, String>emptyMap(), false);
        // The failure is broadcast straight to the screen under the "Register" action, as the
        // request's error, without any real request.
        LocalBroadcastManager.getInstance(register).sendBroadcast(new Intent("Register").putExtra("ERROR", new ServerError(page)));
        // The page body is not shown; the generic error string is shown instead.
        assertEquals(register.getString(R.string.error_generic), Screens.awaitMessage());
    }

    @Test
    public void aTextedCodeVerifiesThePhone() throws Exception {
        String email = Session.signUp();
        Activity phone = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        phone.findViewById(R.id.option_sms).performClick();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !server.outbox.isEmpty();
            }
        });
        // Removing every non-digit from the text message leaves only the code to type.
        String code = server.outbox.get(0).text.replaceAll("\\D", "");

        Screens.type(phone, R.id.input_phone_token, code);
        phone.findViewById(R.id.btn_token_update).performClick();
        final BackendServer.Account account = server.account(email);
        // The test passes once the server records a verification date for the phone; it has no
        // assertion beyond this wait.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return account.phoneVerifiedDate != null;
            }
        });
    }

    @Test
    public void editingThePhoneRetitlesItsTabAndSavesTheNumber() throws Exception {
        final String email = Session.signUp();
        Activity phone = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        phone.findViewById(R.id.btn_phone_edit).performClick();
        // The tab strip's first child holds one view per tab, so child 0 of it is the first tab's
        // title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) phone.findViewById(R.id.sliding_tabs)).getChildAt(0);
        // Choosing edit retitles the first tab to "Update Phone".
        assertEquals("Update Phone", ((TextView) tabs.getChildAt(0)).getText().toString());

        // Lets the switch to the edit tab settle before its fields are typed into.
        Backend.idleFor(100);
        Screens.type(phone, R.id.input_phone_first_name, "Pat");
        Screens.type(phone, R.id.input_phone_last_name, "Moss");
        Screens.type(phone, R.id.input_phone_update, "(555) 222-3333");
        phone.findViewById(R.id.btn_phone_update).performClick();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The saved number is compared digits-only, the same normalisation as at
                // registration.
                return "5552223333".equals(server.account(email).phone);
            }
        });
    }

    @Test
    public void anEmailedLinkVerifiesTheEmail() throws Exception {
        String email = Session.signUp();
        RegisterActivity app = Session.graph();
        // Asks for the verification mail directly through the account manager instead of through a
        // screen.
        app.accountManager.verifyEmail(app.accountManager.registerRequest("Test", "VerifyEmail"));
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !server.outbox.isEmpty();
            }
        });
        // Sending the mail does not verify the address; only opening its link does.
        assertNull(server.account(email).emailVerifiedDate);

        Activity verify = Robolectric.buildActivity(EmailVerificationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(server.outbox.get(0).text))).setup().get();
        Intent home = Screens.awaitStarted(verify);
        // Verifying ends on the home screen with the "email_verified" text in its "MTD" extra.
        assertEquals(verify.getString(R.string.email_verified), home.getStringExtra("MTD"));
        assertNotNull(server.account(email).emailVerifiedDate);
    }

    @Test
    public void theWebViewLoadsThePageItIsGiven() {
        Intent intent = new Intent().putExtra("url", "https://www.store.example/terms?just-content=true");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        // The activity loads the "url" extra unchanged, query string included.
        assertEquals("https://www.store.example/terms?just-content=true", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
