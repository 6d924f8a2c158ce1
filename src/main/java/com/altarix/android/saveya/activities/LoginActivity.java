/*
 * Signs the user in and routes the result. onStart inflates the form, registers a local receiver
 * for "Login" and binds the views, with the button tied to a ConstraintObserver shared by the
 * e-mail and password watchers. login() disables the button, shows progress and sends the request
 * under the "Login" action. The receiver dismisses progress and calls handleLoginResult, which
 * either re-enables the button and shows an error, or leaves for the forced reset or home. onStop
 * cancels the request and unregisters.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmailWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.EmptyWatcher;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.ObserverButton;

/**
 * Signs the user in with e-mail and password and returns home signed in. An account that must
 * change its password is signed out again and sent to the forced password reset.
 */
public final class LoginActivity extends BaseActivity {

    @Inject
    MemoryOperator memoryOperator;

    private EditText emailInput;
    private EditText passwordInput;
    private ObserverButton loginButton;

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress is dismissed for every broadcast before the action is checked, so the
            // spinner started in login() never outlives the reply.
            dismissProgress();
            switch (intent.getAction()) {
                case "Login":
                    handleLoginResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);

        //Keep the entered password out of screenshots and the recent apps view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.sign_in))
                .withCartIcon());
        inflateContent(R.layout.activity_login);

        // Registered before the button can send the request, so the result is not missed.
        IntentFilter filter = new IntentFilter("Login");
        filter.addAction("Login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
        // Views are bound on every onStart because inflateContent has just produced fresh views,
        // and the fields must point at those.
        bindViews();
        analyticsFacade.pushScreenView("Login");
    }

    @Override
    protected void onStop() {
        super.onStop();
        authManager.cancelRequests("Login");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    private void bindViews() {
        loginButton = (ObserverButton) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Built for two constraints: index 0 is the e-mail watcher and index 1 the password
        // watcher, so any new watcher needs a larger count and its own index.
        ConstraintObserver observer = new ConstraintObserver(2, loginButton);

        emailInput = (EditText) findViewById(R.id.input_login_email);
        emailInput.addTextChangedListener(new EmailWatcher(emailInput, (TextView) findViewById(R.id.label_email), observer, 0));
        passwordInput = (EditText) findViewById(R.id.input_login_password);
        passwordInput.addTextChangedListener(new EmptyWatcher(passwordInput, (TextView) findViewById(R.id.label_password), observer, 1));

        findViewById(R.id.txt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.txt_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PasswordResetActivity.class));
            }
        });
    }

    private void login() {
        hideKeyboard();
        // Disabled so a second tap cannot send a second request while one is pending; only the
        // error path re-enables it, because success finishes the screen.
        loginButton.setEnabled(false);
        showProgress(getString(R.string.title_login_loading));
        String token = authManager.registerRequest("Login", "Login");
        // Both fields are read as typed at tap time, with no trimming.
        authManager.login(token, emailInput.getText().toString(), passwordInput.getText().toString());
    }

    private void handleLoginResult(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            loginButton.setEnabled(true);
            // The server's message wins; a missing one falls back to the connection or the generic
            // text.
            String message = authManager.getErrorMessage((VolleyError) error);
            if (message != null) {
                showMessageDialog(this, message);
            } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                showMessageDialog(this, getString(R.string.error_connection_generic));
            } else {
                showMessageDialog(this, getString(R.string.error_generic));
            }
        } else if (memoryOperator.getBoolean("forcePasswordUpdate")) {
            authManager.logout();
            Intent reset = new Intent(this, PasswordResetActivity.class);
            reset.setAction("ForcedReset");
            reset.putExtra("EA", emailInput.getText().toString());
            // The reset intent's action is "ForcedReset", which is what sets this path apart from
            // the forgot-password link that opens the same screen.
            startActivity(reset);
            finish();
        } else {
            Intent home = new Intent(this, HomeActivity.class);
            // CLEAR_TOP brings back an existing HomeActivity in the task and drops the screens
            // above it instead of stacking a second one; finish() also removes this screen.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            finish();
        }
    }
}
