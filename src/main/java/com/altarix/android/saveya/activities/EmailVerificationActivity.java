/*
 * Verifies an address from the hash query parameter of the opening link. onStart registers the
 * receiver, then either sends the hash through AccountManager with progress shown or, with no link
 * or no hash, goes home at once with the generic error. The reply dismisses the progress, and
 * handleResult goes home with the verified message, the server's error or the generic one. The
 * screen has chrome but never inflates a content layout.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.views.builders.Menu;

/**
 * Opened from the link of a verification e-mail: sends the link's hash and returns home with the
 * outcome.
 */
public final class EmailVerificationActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissProgress();
            switch (intent.getAction()) {
                case "VerifyEmailHash":
                    handleResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.email_verify)));
        IntentFilter filter = new IntentFilter("EmailVerification");
        filter.addAction("VerifyEmailHash");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        Uri link = getIntent().getData();
        // A link without a hash parameter is treated like no link at all.
        String hash = link == null ? null : link.getQueryParameter("hash");
        if (hash == null) {
            goHome(getString(R.string.error_generic));
        } else {
            showProgress(getString(R.string.saving_information));
            String token = accountManager.registerRequest("EmailVerification", "VerifyEmailHash");
            accountManager.verifyEmailHash(token, hash);
        }
        analyticsFacade.pushScreenView("EmailVerification");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void handleResult(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error == null) {
            goHome(getString(R.string.email_verified));
        } else {
            // The error is taken as a VolleyError; a null message falls back to the generic text.
            String message = accountManager.getErrorMessage((VolleyError) error);
            goHome(message != null ? message : getString(R.string.error_generic));
        }
    }

    private void goHome(String message) {
        Intent home = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes the screens above an existing home; the message travels under MTD and
        // this screen then closes.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra("MTD", message);
        startActivity(home);
        finish();
    }
}
