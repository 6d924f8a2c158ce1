/*
 * Sends a password-reset email for the address typed in, or submits at once when started with the
 * "ForcedReset" action. onStart inflates and wires the form, registers a local receiver for
 * "ResetPassword" and runs the forced path. The request goes through AccountManager under that
 * registered action, and the receiver hides the progress dialog before handling the result.
 * Success opens PasswordTokenActivity, while failure shows a message and lets the button be
 * pressed again. onStop cancels pending "ResetPassword" requests and unregisters the receiver.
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
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmailWatcher;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.ObserverButton;

public final class PasswordResetActivity extends BaseActivity {

	@Inject AccountManager accountManager;

	private ObserverButton resetButton;
	private EditText emailInput;

	/**
	 * Progress is dismissed for any broadcast the filter admits, including "PasswordReset", though
	 * only "ResetPassword" is handled.
	 */
	private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			dismissProgress();
			switch (intent.getAction()) {
				case "ResetPassword":
					handleResetResponse(intent);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills accountManager before onStart, whose sendForcedReset may already call it.
		inject(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Menu.Builder builder = new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.setTitle(getString(R.string.title_activity_forgot_password))
				.withCartIcon()
				.withShareIcon();
		setupMenu(builder);
		// setUpForm inflates the layout and binds emailInput. The receiver is registered before
		// sendForcedReset, which may submit immediately, so the response is not missed.
		setUpForm();
		registerResetReceiver();
		sendForcedReset();
		analyticsFacade.pushScreenView("PasswordReset");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared here and rebound by setUpForm on the next onStart.
		resetButton = null;
		emailInput = null;
		// Uses the same action that requestReset registers.
		accountManager.cancelRequests(new String[]{"ResetPassword"});
		LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
	}

	private void sendForcedReset() {
		String intentAction = getIntent().getAction();
		// A forced reset skips the button: it fills in the address from "EA" and submits right
		// away, until a reset has been sent.
		if (intentAction != null && intentAction.equals("ForcedReset")) {
			showProgress("Requesting password reset");
			String email = getIntent().getStringExtra("EA");
			emailInput.setText(email);
			requestReset();
		}
	}

	private void handleResetResponse(Intent intent) {
		Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (throwable != null) {
			// Lets the user press the button again after a failure.
			resetButton.setEnabled(true);
			// Every error broadcast must be a VolleyError, or this cast throws.
			String message = accountManager.getErrorMessage((VolleyError) throwable);
			// A message from accountManager wins. Failing that, NoConnectionError and TimeoutError
			// get the connection text and anything else gets the generic one.
			if (message != null) {
				showMessageDialog(this, message);
			} else if (throwable instanceof NoConnectionError || throwable instanceof TimeoutError) {
				showMessageDialog(this, getString(R.string.error_connection_generic));
			} else {
				showMessageDialog(this, getString(R.string.error_generic));
			}
			String intentAction = getIntent().getAction();
			// A failed forced reset also shows forced_update_fail alongside the error message.
			if (intentAction != null && intentAction.equals("ForcedReset")) {
				ModalHelper.newInstance().showMessage(this, getString(R.string.forced_update_fail));
			}
		} else {
			showTokenActivity();
			// A forced reset is sent once; a later start shows the plain form.
			getIntent().setAction(null);
		}
	}

	private void registerResetReceiver() {
		IntentFilter filter = new IntentFilter("PasswordReset");
		filter.addAction("ResetPassword");
		LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, filter);
	}

	private void setUpForm() {
		inflateContent(R.layout.activity_password_recovery);
		resetButton = (ObserverButton) findViewById(R.id.btn_recovery_reset);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestReset();
			}
		});
		// The email watcher reports to this observer, which controls resetButton.
		ConstraintObserver observer = new ConstraintObserver(1, resetButton);
		emailInput = (EditText) findViewById(R.id.input_recovery_email);
		TextView emailLabel = (TextView) findViewById(R.id.label_email);
		emailInput.addTextChangedListener(new EmailWatcher(emailInput, emailLabel, observer, 0));
		TextView recoveryToken = (TextView) findViewById(R.id.txt_recovery_token);
		recoveryToken.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTokenActivity();
			}
		});
	}

	private void requestReset() {
		showProgress(getString(R.string.reset_sending_email));
		// The value registerRequest returns is passed to requestPasswordReset. The "ResetPassword"
		// action is what resetReceiver and the cancel in onStop match on.
		String base = accountManager.registerRequest("PasswordReset", "ResetPassword");
		accountManager.requestPasswordReset(base, emailInput.getText().toString());
	}

	private void showTokenActivity() {
		// Called from the recovery-token link and after a successful reset. During a forced reset
		// the token screen gets forced_update_message under "MTD". handleResetResponse clears the
		// action only after this call, so the extra is still added.
		Intent intent = new Intent(this, PasswordTokenActivity.class);
		String intentAction = getIntent().getAction();
		if (intentAction != null && intentAction.equals("ForcedReset")) {
			intent.putExtra("MTD", getString(R.string.forced_update_message));
		}
		startActivity(intent);
	}

}
