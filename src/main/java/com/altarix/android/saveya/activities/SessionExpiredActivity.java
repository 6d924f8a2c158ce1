/*
 * Ends the session when the screen is created and then offers two ways on: signing in again or
 * going home as a guest. Both buttons finish this screen, so back navigation never lands on it
 * again.
 */
package com.altarix.android.saveya.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.views.builders.Menu;

/**
 * Tells the user the session has ended, which ends what is left of it, and offers to sign in
 * again or to go on as a guest.
 */
public final class SessionExpiredActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        // Runs once per instance in onCreate; onStart, which runs on every return to the screen,
        // does not log out again.
        authManager.logout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_session_expired)));
        inflateContent(R.layout.activity_session_expired);
        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SessionExpiredActivity.this, LoginActivity.class));
                // Finished so that backing out of the login screen does not return to this
                // message.
                finish();
            }
        });
        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(SessionExpiredActivity.this, HomeActivity.class);
                // CLEAR_TOP reuses an existing HomeActivity in the task and drops the screens
                // above it.
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
            }
        });
        analyticsFacade.pushScreenView("SessionExpired");
    }
}
