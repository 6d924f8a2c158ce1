/*
 * Screen where a user completes a password reset by entering a reset token and a new password.
 * onStart builds the menu and form, prefills the token from the launching link and registers a
 * local broadcast receiver. Submitting asks AccountManager to confirm the reset under a receiver
 * id tied to the "PasswordToken" and "PasswordResetToken" actions. The receiver routes the result
 * to handleResetResult, which either shows an error and re-enables the form or shows a
 * confirmation that leads to LoginActivity. onStop undoes the onStart setup.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmptyWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.PasswordWatcher;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.ObserverButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PasswordTokenActivity extends BaseActivity {

    @Inject AccountManager accountManager;

    /**
     * Assigned in setUpForm during onStart and cleared in onStop, so they are only valid while the
     * activity is started.
     */
    private EditText tokenInput;
    private EditText passwordInput;
    private ObserverButton submitButton;

    /*
     * Listens for the result of the password reset request.
     */
    private void registerResetReceiver() {

        // These match the action names passed to registerRequest in submitPasswordReset; the
        // receiver acts only on "PasswordResetToken".
        IntentFilter intentFilter = new IntentFilter("PasswordToken");
        intentFilter.addAction("PasswordResetToken");
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, intentFilter);
    }

    private void handleResetResult(Intent intent) {

        // A non-null "ERROR" extra means the request failed; a missing one is treated as success.
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {

            // Re-enables the button that submitPasswordReset disabled, so the user can retry after
            // any failure.
            submitButton.setEnabled(true);
            // Message order: a message from AccountManager wins, then a generic connection message
            // for no-connection or timeout errors, otherwise a generic no-confirmation message.
            String errorMessage = accountManager.getErrorMessage((VolleyError) error);
            if (errorMessage != null)
                showMessageDialog(this, errorMessage);
            else if (error instanceof NoConnectionError || error instanceof TimeoutError)
                showMessageDialog(this, getString(R.string.error_connection_generic));
            else
                showMessageDialog(this, getString(R.string.recovery_no_confirmation));

        } else
            showConfirmationDialog(getString(R.string.recovery_confirmation));
    }

    private void showHandedMessage() {

        // Shows a message handed over by the caller, if any
        if (getIntent().hasExtra("MTD"))
            ModalHelper.newInstance().showMessage(this, getIntent().getStringExtra("MTD"));
    }

    private void showConfirmationDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                openLogin();
            }
        });

        AlertDialog dialog = builder.create();
        // The message TextView is looked up after show(), once the dialog's content has been
        // built.
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    private void fillTokenFromLink() {

        Intent intent = getIntent();

        String token = null;
        // The lookbehind match returns everything after "token=" up to the end of the line, e.g. a
        // data string ending in "?token=abc123" yields "abc123".
        Pattern tokenPattern = Pattern.compile("(?<=token=).*");

        // Without a data URI on the launching intent, or without "token=" in it, the input keeps
        // its current text.
        if (intent.getDataString() != null) {
            Matcher matcher = tokenPattern.matcher(intent.getDataString());
            if (matcher.find())
                token = matcher.group();

            if (token != null)
                tokenInput.setText(token);
        }
    }

    private void setUpForm() {

        inflateContent(R.layout.activity_password_reset);

        submitButton = (ObserverButton) findViewById(R.id.btn_reset_password);
        findViewById(R.id.btn_reset_password).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                submitPasswordReset();
            }
        });

        // Two constraints are tracked, matching the indexes 0 and 1 that the token and password
        // watchers below are given.
        ConstraintObserver observer = new ConstraintObserver(2, submitButton);

        tokenInput = (EditText) findViewById(R.id.input_reset_token);
        TextView tokenLabel = (TextView) findViewById(R.id.label_token);
        tokenInput.addTextChangedListener(new EmptyWatcher(tokenInput, tokenLabel, observer, 0));

        passwordInput = (EditText) findViewById(R.id.input_reset_password);
        TextView passwordLabel = (TextView) findViewById(R.id.label_password);
        passwordInput.addTextChangedListener(new PasswordWatcher(passwordLabel, observer, 1));
    }

    /*
     * Sends the reset token together with the new password.
     */
    private void submitPasswordReset() {

        // Stays disabled until a result arrives; handleResetResult re-enables it only on error.
        submitButton.setEnabled(false);
        showProgress(getString(R.string.reset_updating_password));

        // The returned id links this request to the registered actions and is passed along with
        // the raw token and password text.
        String receiverUid = accountManager.registerRequest("PasswordToken", "PasswordResetToken");
        accountManager.confirmPasswordReset(receiverUid, tokenInput.getText().toString(), passwordInput.getText().toString());
    }

    private void openLogin() {

        startActivity(new Intent(this, LoginActivity.class));
    }

    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Progress is dismissed for every received action, including ones the switch ignores.
            dismissProgress();

            switch (intent.getAction()) {

                case "PasswordResetToken":
                    handleResetResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        inject(this);
        // FLAG_SECURE keeps this window, which shows the token and new password, out of
        // screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        showHandedMessage();
    }

    @Override
    protected void onStart() {

        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_activity_reset_password)).withCartIcon().withShareIcon());

        setUpForm();
        // Must follow setUpForm, which assigns the tokenInput this writes into.
        fillTokenFromLink();
        registerResetReceiver();
        analyticsFacade.pushScreenView("PasswordToken");
    }

    @Override
    protected void onStop() {

        super.onStop();
        submitButton = null;
        tokenInput = null;
        passwordInput = null;

        // Cancels an in-flight reset and unregisters, so no result reaches the stopped activity
        // after its view fields are nulled.
        accountManager.cancelRequests(new String[]{"PasswordResetToken"});
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
    }
}
