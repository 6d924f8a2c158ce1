/*
 * Billing-details screen where the user enters or reviews a card and billing address, which is
 * then posted together with a server-provided public key and fingerprint. Requests go out through
 * accountManager and utilityManager, and their results come back as local broadcasts that
 * billingReceiver routes by action to the user-data, post and key handlers. Lifecycle order
 * matters: onStart inflates the layout and registers the receiver, onResume rebinds views,
 * restores typed values from billingForm and may start a load, onPause copies the fields back, and
 * onStop cancels requests and unregisters. The flags hasUserData, needsReload, awaitingPublicKey
 * and scanState carry state between these callbacks.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.interfaces.BillingValidationListener;
import com.altarix.android.saveya.interfaces.CancelCallback;
import com.altarix.android.saveya.interfaces.CancelListener;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.callbacks.StatePickerListener;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.EditBillingDialog;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.fragments.dialogs.MonthYearPickerDialog;
import com.altarix.android.saveya.fragments.dialogs.StatePicker;
import com.altarix.android.saveya.utils.interaction.entities.BillingForm;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.utils.interaction.listeners.CreditCardInputListener;
import com.altarix.android.saveya.utils.interaction.widgets.UnlockableRelativeLayout;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PublicKey;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserData;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * Implements the callbacks that its pickers, progress dialogs and billing dialog report to: date
 * set, cancel, state selection and billing validation.
 */
public final class UserBillingDataActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, CancelCallback, CancelListener, StatePickerListener, BillingValidationListener {

	/**
	 * Request code for the card scanner; onActivityResult acts only on this code.
	 */
	private static final int RESULT_SCAN_CARD = 999;

	/**
	 * Delay in milliseconds: the full 500 ms before toggling the keyboard after a scan, and a
	 * fifth of it (100 ms) before launching the scanner or showing the keyboard after a picker.
	 */
	private static final int TERMS_CHECK_DELAY = 500;

	@Inject
	UtilityManager utilityManager;

	@Inject
	AccountManager accountManager;

	@Inject
	Gson gson;

	@Inject
	MemoryOperator memoryOperator;

	private TextInputLayout nameLayout;

	private TextInputLayout accountLayout;

	private TextInputLayout cvnLayout;

	private TextInputLayout expirationLayout;

	private TextInputLayout addressLayout;

	private TextInputLayout addressTwoLayout;

	private TextInputLayout cityLayout;

	private TextInputLayout stateLayout;

	private TextInputLayout zipLayout;

	private SwitchCompat termsCheckbox;

	private UnlockableRelativeLayout unlockableLayout;

	private CreditCardInputListener creditCardListener;

	/**
	 * Lives across pause and resume: onPause writes the typed fields into it and onResume writes
	 * them back, and it also holds the fetched public key and fingerprint.
	 */
	private BillingForm billingForm = new BillingForm();

	/**
	 * Set by clearBillingFields so that later resumes skip loading saved data; cleared again after
	 * a successful post.
	 */
	private boolean needsReload = false;

	/**
	 * True while a submit waits for a key; handlePublicKeyResponse posts only when it is set, so
	 * key fetches started elsewhere just store the key.
	 */
	private boolean awaitingPublicKey = false;

	// 0: no scan result, 1: scan cancelled or failed, 2: card scanned
	private int scanState = 0;

	/**
	 * True once saved data is shown; from then on the save button goes home and tapping the form
	 * opens the edit dialog instead of submitting.
	 */
	private boolean hasUserData = false;

	/**
	 * Chooses where to go after a successful post from the integer extra "LM": 1, 2, 4 and 5
	 * finish this activity, while 3 and any other value, including a missing extra read as 0,
	 * start HomeActivity.
	 */
	private void handleLaunchMode() {
		switch (getIntent().getIntExtra("LM", 0)) {
			case 1: {
				finishAfterCancel();
				break;
			}
			case 2:
			case 4: {
				finishSilently();
				break;
			}
			case 3: {
				navigateHomeFallback();
				break;
			}
			case 5: {
				finish();
				break;
			}
			default: {
				navigateHome();
			}
		}
	}

	private void finishSilently() {
		finish();
	}

	private void finishAfterCancel() {
		finish();
	}

	private void navigateHomeFallback() {
		navigateHome();
	}

	/**
	 * Shows progress, then asks accountManager for the saved data; the answer arrives as
	 * BillingEntryGetUserData, and billingReceiver dismisses the progress.
	 */
	private void loadUserData() {
		super.showProgress(getString(R.string.title_load_user_data));
		// Start loading the billing data.
		String loadUserDataAction = accountManager.registerRequest("BillingEntry",
				"BillingEntryGetUserData");
		accountManager.fetchUserData(loadUserDataAction);
	}

	/**
	 * Validation must pass before the fields are copied into billingForm, and the post waits for a
	 * key if none is stored yet.
	 */
	private void submitBillingData() {
		if (validateForm()) {
			readFormIntoBillingForm();
			if (hasEncryptionKey()) {
				postUserData();
			} else {
				// Marks the pending submit so the key handler posts once the key arrives; passing
				// this as the cancel callback lets the user abort through cancelWork.
				awaitingPublicKey = true;
				super.showProgressWithCancel(getString(R.string.user_data_encryption), this);
				requestPublicKey();
			}
		}
	}

	/**
	 * Both the key and its fingerprint must be present; a key without a fingerprint still triggers
	 * a new fetch.
	 */
	private boolean hasEncryptionKey() {
		return (billingForm.getPublicKey() != null) && (billingForm.getPublicKeyFingerprint() != null);
	}

	private void postUserData() {
		showProgressWithCancel(getString(R.string.user_data_update_info), this);
		String postUserDataAction = accountManager.registerRequest("BillingEntry",
				"BillingEntryPostUserData");
		// billingForm carries the card, the address and the key; the result returns as
		// BillingEntryPostUserData.
		accountManager.postBillingData(postUserDataAction, billingForm);
	}

	/**
	 * Runs the checks in a fixed order (required fields filled, name, card number, expiration, zip
	 * length, terms switch) and stops at the first failure. Example: a filled form with a bad card
	 * number never reaches the expiration, zip or terms checks and returns false after scrolling.
	 */
	private boolean validateForm() {
		boolean success, filled, validateName, validateCreditCard, validateExpiration, validateZipCode, checkedTerms;

		// The result is negated: filled is true only when validateNotEmptyLayouts returns false.
		filled = !FormValidator.validateNotEmptyLayouts(getString(R.string.error_field_required),
				nameLayout, accountLayout, cvnLayout, expirationLayout, addressLayout, cvnLayout, cityLayout, stateLayout, zipLayout);

		if (filled) {
			validateName = FormValidator.validateNoSpaces(getString(R.string.billing_entry_invalid_name), nameLayout);
			if (validateName) {
				validateCreditCard = FormValidator.validateCardNumber(getString(R.string.billing_entry_invalid_cc), accountLayout);
				if (validateCreditCard) {
					validateExpiration = FormValidator.validateExpirationDates(getString(R.string.error_invalid_expiration_date),
							new TextInputLayout[]{expirationLayout});
					if (validateExpiration) {
						validateZipCode = FormValidator.validateMinLength(getString(R.string.error_zip_code_length), zipLayout);
						if (validateZipCode) {
							checkedTerms = FormValidator.validateChecked(getString(R.string.prompt_terms),
									new SwitchCompat[]{termsCheckbox});
							if (checkedTerms) {
								success = true;
							} else {
								// An unchecked terms switch shows the explanatory dialog and
								// scrolls the form to its bottom.
								showMessageDialog(this, getString(R.string.user_data_terms_info));
								scrollFormDown();
								success = false;
							}
						} else {
							findViewById(R.id.scroll_user_data_form).scrollTo(
									zipLayout.getScrollX(), zipLayout.getScrollY());
							success = false;
						}
					} else {
						findViewById(R.id.scroll_user_data_form).scrollTo(
								expirationLayout.getScrollX(), expirationLayout.getScrollY());
						success = false;
					}
				} else {
					findViewById(R.id.scroll_user_data_form).scrollTo(
							accountLayout.getScrollX(), accountLayout.getScrollY());
					success = false;
				}
			} else {
				findViewById(R.id.scroll_user_data_form).scrollTo(
						nameLayout.getScrollX(), nameLayout.getScrollY());
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

	private void scrollFormDown() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_user_data_form);
		scrollView.setSmoothScrollingEnabled(true);
		// Asks for five times the view height; ScrollView.smoothScrollTo clamps this to the
		// largest possible scroll, so the form ends at its bottom.
		scrollView.smoothScrollTo(0, scrollView.getHeight() * 5);
	}

	/**
	 * With an ERROR extra, a key is requested and the error is reported; otherwise the "JS" extra
	 * is parsed as UserData and shown.
	 */
	private void handleUserDataResponse(Intent intent) {
		Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (error != null) {
			requestPublicKey();
			handleUserDataError(error);
		} else {
			populateForm(gson.fromJson(intent.getStringExtra("JS"), UserData.class));
			// From here on, the save button and a tap on the form switch to going home and opening
			// the edit dialog.
			hasUserData = true;
		}
	}

	private void populateForm(UserData userData) {
		nameLayout.getEditText().setText(userData.getName());
		accountLayout.getEditText().setText(userData.getAccountNumber());
		// The CVN field gets the cvn_mask string rather than a value from userData.
		cvnLayout.getEditText().setText(getString(R.string.cvn_mask));
		expirationLayout.getEditText().setText(userData.getExpiration());
		addressLayout.getEditText().setText(userData.getAddress());
		addressTwoLayout.getEditText().setText(userData.getAddressTwo());
		stateLayout.getEditText().setText(userData.getState());
		cityLayout.getEditText().setText(userData.getCity());
		zipLayout.getEditText().setText(userData.getZip());
		creditCardListener.setCardType(userData.getCardType());
		// The terms switch is turned on whenever saved data is shown.
		termsCheckbox.setChecked(true);
	}

	/**
	 * Expects the error to be a VolleyError; any other Throwable type fails the cast. A
	 * TimeoutError or NoConnectionError shows the no-connection message, a 404 status requests a
	 * key, and anything else shows the generic error.
	 */
	private void handleUserDataError(Throwable exception) {
		VolleyError error = (VolleyError) exception;
		if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
			ModalHelper.newInstance().showMessage(this, getString(R.string.no_connection));
		} else if ((error.networkResponse != null) && ((error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND))) {
			requestPublicKey();
		} else {
			ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
		}
	}

	/**
	 * awaitingPublicKey is cleared first so that a later key response does not post again. On
	 * error, a message taken from the response by getErrorMessage comes before the connection and
	 * generic messages; on success the launch mode picks the next screen.
	 */
	private void handlePostResponse(Intent data) {
		awaitingPublicKey = false;
		Throwable error = (Throwable) data.getExtras().getSerializable("ERROR");
		if (error != null) {
			String responseBody = utilityManager.getErrorMessage((VolleyError) error);
			if (responseBody != null) {
				showMessageDialog(this, responseBody);
			} else if ((error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
				showMessageDialog(this, getString(R.string.error_connection_generic));
			} else {
				showMessageDialog(this, getString(R.string.error_generic));
			}
		} else {
			handleLaunchMode();
			// Cleared so that the next resume loads the saved data again.
			needsReload = false;
		}
	}

	/**
	 * On success the key and fingerprint go into billingForm, and a waiting submit is posted right
	 * away.
	 */
	private void handlePublicKeyResponse(Intent intent) {
		Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (error != null) {
			// With the flag dropped, a later key fetch only stores the key; the user has to press
			// save again.
			awaitingPublicKey = false;
			if ((error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
				showMessageDialog(this, getString(R.string.error_connection_generic));
			} else {
				showMessageDialog(this, getString(R.string.error_generic));
			}
		} else {
			PublicKey publicKey = gson.fromJson(intent.getStringExtra("JS"), PublicKey.class);
			billingForm.setPublicKey(publicKey.getKey());
			billingForm.setPublicKeyFingerprint(publicKey.getFingerprint());
			if (awaitingPublicKey) {
				postUserData();
			}
		}
	}

	private void fillFormFromBillingForm() {
		if (billingForm != null) {
			nameLayout.getEditText().setText(billingForm.getName());
			accountLayout.getEditText().setText(billingForm.getCardNumber());
			cvnLayout.getEditText().setText(billingForm.getCvn());
			expirationLayout.getEditText().setText(billingForm.getExpiration());
			addressLayout.getEditText().setText(billingForm.getAddress());
			addressTwoLayout.getEditText().setText(billingForm.getAddress2());
			cityLayout.getEditText().setText(billingForm.getCity());
			stateLayout.getEditText().setText(billingForm.getState());
			zipLayout.getEditText().setText(billingForm.getZip());
		}
	}

	/**
	 * BillingForm keeps the slots BillingFormSerializer reads: the CVN goes in expiration, the
	 * expiry date in cvv, and address two, city, state and zip each one slot further on.
	 */
	private void readFormIntoBillingForm() {
		// Runs on submit and on every onPause, so billingForm holds what was last on screen.
		billingForm.setName(nameLayout.getEditText().getText().toString())
				.setCardNumber(accountLayout.getEditText().getText().toString())
				.setCvn(cvnLayout.getEditText().getText().toString())
				.setExpiration(expirationLayout.getEditText().getText().toString())
				.setAddress(addressLayout.getEditText().getText().toString())
				.setAddress2(addressTwoLayout.getEditText().getText().toString())
				.setCity(cityLayout.getEditText().getText().toString())
				.setState(stateLayout.getEditText().getText().toString())
				.setZip(zipLayout.getEditText().getText().toString());
	}

	/**
	 * Called on every resume. When needsReload is false and there is no "NBM" extra, saved data is
	 * loaded; with the extra, its text is shown and a key is requested instead. Removing the extra
	 * means only the first resume takes that branch.
	 */
	private void checkPendingLoad() {
		if (!needsReload) {
			if (!getIntent().hasExtra("NBM")) {
				loadUserData();
			} else {
				requestPublicKey();
				String message = getIntent().getStringExtra("NBM");
				ModalHelper.newInstance().showMessage(this, message);
				getIntent().removeExtra("NBM");
			}
		}
	}

	/**
	 * Runs on every onResume, so all views are looked up again and all listeners attached again;
	 * the layout inflated in onStart must exist by then.
	 */
	private void bindViews() {
		unlockableLayout = (UnlockableRelativeLayout) findViewById(R.id.unlockable_user_data_form);
		unlockableLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the form does nothing until saved data has loaded.
				if (hasLoadedUserData()) {
					showEditBillingDialog();
				}
			}
		});
		nameLayout = (TextInputLayout) findViewById(R.id.txt_user_data_name_value);
		accountLayout = (TextInputLayout) findViewById(R.id.txt_user_data_account_value);
		cvnLayout = (TextInputLayout) findViewById(R.id.txt_user_data_cvn_value);
		expirationLayout = (TextInputLayout) findViewById(R.id.txt_user_data_expiration_value);
		addressLayout = (TextInputLayout) findViewById(R.id.txt_user_data_address_value);
		addressTwoLayout = (TextInputLayout) findViewById(R.id.txt_user_data_address_two_value);
		cityLayout = (TextInputLayout) findViewById(R.id.txt_user_data_city_value);
		stateLayout = (TextInputLayout) findViewById(R.id.txt_user_data_state_value);
		zipLayout = (TextInputLayout) findViewById(R.id.txt_user_data_zip_value);
		termsCheckbox = (SwitchCompat) findViewById(R.id.checkbox_user_data_terms);
		// Clears the switch error once the user turns it on; turning it off leaves the error as it
		// is.
		termsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					termsCheckbox.setError(null);
				}
			}
		});
		// Initialize the input listener for the credit card number.
		creditCardListener = new CreditCardInputListener(getApplicationContext(), accountLayout.getEditText());
		// The same listener also receives the saved card type in populateForm.
		accountLayout.getEditText().addTextChangedListener(creditCardListener);
		// The listener chosen depends on scanState, which onActivityResult sets before this
		// resume.
		accountLayout.getEditText().setOnFocusChangeListener(getAccountFocusListener());
		// Initialize the listener for the expiration date.
		expirationLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showExpirationPicker();
				}
			}
		});
		// The click listener covers taps on a field that already has focus, which fire no focus
		// change.
		expirationLayout.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExpirationPicker();
			}
		});
		stateLayout.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showStatePicker();
				}
			}
		});
		stateLayout.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStatePicker();
			}
		});
		zipLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The "next" action on the zip field hides the keyboard and scrolls to the bottom
				// instead of moving focus; returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					hideKeyboard();
					scrollFormDown();
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.tv_user_data_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessageDialog(UserBillingDataActivity.this, getString(R.string.user_data_terms_info));
			}
		});
		findViewById(R.id.txt_user_data_terms).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTermsPage();
			}
		});
		findViewById(R.id.txt_user_data_privacy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPrivacyPage();
			}
		});
		rootView.findViewById(R.id.btn_save_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With saved data shown, save goes to HomeActivity without posting; otherwise the
				// form is validated and submitted.
				if (hasLoadedUserData()) {
					navigateHome();
				} else {
					submitBillingData();
				}
			}
		});
	}

	/**
	 * scanState 1 (no scan) resets to 0 and refocuses the account field with no listener, so
	 * gaining focus does not relaunch the scanner. scanState 2 resets to 0, moves to the CVN field
	 * and opens the keyboard after 500 ms.
	 */
	private View.OnFocusChangeListener getAccountFocusListener() {
		View.OnFocusChangeListener focusListener;
		if (scanState == 1) {
			scanState = 0;
			accountLayout.requestFocus();
			focusListener = null;
		} else if (scanState == 2) {
			scanState = 0;
			cvnLayout.requestFocus();
			// The keyboard toggle waits the full TERMS_CHECK_DELAY (500 ms) after the CVN field
			// takes focus.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					toggleKeyboard();
				}
			}, TERMS_CHECK_DELAY);
			focusListener = getCardFocusListener();
		} else {
			focusListener = getCardFocusListener();
		}
		return focusListener;
	}

	private View.OnFocusChangeListener getCardFocusListener() {
		View.OnFocusChangeListener focusListener;
		// Without a camera no listener is set, so the account field acts as a plain text field.
		if (hasCamera()) {
			focusListener = new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						launchCardScanner();
						hideKeyboard();
					} else {
						// On focus loss the number is stored without spaces and shown reformatted;
						// for example "4111 1111 1111 1111" is stored as "4111111111111111".
						billingForm.setCardNumber(((TextView) v).getText().toString().replace(" ", ""));
						((TextView) v).setText(DateAndTextUtils.formatInGroupsOfFour(billingForm.getCardNumber()));
					}
				}
			};
		} else {
			focusListener = null;
		}
		return focusListener;
	}

	private void showEditBillingDialog() {
		EditBillingDialog dialog = EditBillingDialog.newInstance(getString(R.string.title_edit_billing_info));
		dialog.show(getFragmentManager(), "BillingEntry");
	}

	/**
	 * The keyboard is hidden before the month and year picker opens.
	 */
	private void showExpirationPicker() {
		hideKeyboard();
		MonthYearPickerDialog pickerDialog = MonthYearPickerDialog.newInstance();
		pickerDialog.show(getFragmentManager(), getLocalClassName());
	}

	private void showStatePicker() {
		StatePicker statePicker = StatePicker.newInstance();
		statePicker.show(this);
		hideKeyboard();
	}

	/**
	 * Key requests go through utilityManager, where cancelWork can cancel them; the reply arrives
	 * as BillingEntryGetPublicKey.
	 */
	private void requestPublicKey() {
		// Request a public key to enable user data encryption.
		String requestKeyAction = utilityManager.registerRequest("BillingEntry",
				"BillingEntryGetPublicKey");
		utilityManager.fetchBillingPublicKey(requestKeyAction);
	}

	private void navigateHome() {
		startActivity(new Intent(this, HomeActivity.class));
	}

	/**
	 * Shows progress, then starts the scanner 100 ms later (TERMS_CHECK_DELAY / 5) with
	 * RESULT_SCAN_CARD; the scan does not require an expiry date and keeps the app theme.
	 */
	private void launchCardScanner() {
		hideKeyboard();
		showProgress(getString(R.string.billing_entry_loading));
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Create scan intent and launch scanner.
				Intent scanIntent = new Intent(UserBillingDataActivity.this, CardIOActivity.class);
				scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
				scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
				scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
				scanIntent.putExtra("io.card.payment.useCardIOLogo", false);
				startActivityForResult(scanIntent, RESULT_SCAN_CARD);
			}
		}, TERMS_CHECK_DELAY / 5);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String prefix = "";
		// Pads months below 10 with a zero: month 3 gives "03/" followed by the year, month 11
		// gives "11/". Focus then moves to the address field and the keyboard opens 100 ms later.
		if (monthOfYear < 10) {
			prefix = "0";
		}
		expirationLayout.getEditText().setText(prefix + String.valueOf(monthOfYear) + "/" + String.valueOf(year));
		expirationLayout.setError(null);
		addressLayout.requestFocus();
		addressLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(addressLayout, 0);
			}
		}, TERMS_CHECK_DELAY / 5);
	}

	/********************* Broadcast receivers **********************/

	private BroadcastReceiver billingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Progress is dismissed for every received action before it is dispatched.
			dismissProgress();
			// An intent whose action is only "BillingEntry" passes the filter but matches no case,
			// so only the dismissal happens.
			switch (intent.getAction()) {
				case "BillingEntryGetUserData": {
					handleUserDataResponse(intent);
					break;
				}
				case "BillingEntryPostUserData": {
					handlePostResponse(intent);
					break;
				}
				case "BillingEntryGetPublicKey": {
					handlePublicKeyResponse(intent);
					break;
				}
			}
		}
	};

	private void registerBillingReceiver() {
		IntentFilter billingFilter = new IntentFilter("BillingEntry");
		billingFilter.addAction("BillingEntryGetUserData");
		billingFilter.addAction("BillingEntryPostUserData");
		billingFilter.addAction("BillingEntryGetPublicKey");
		// Registered in onStart and unregistered in onStop, so responses sent while the activity
		// is stopped are not delivered to it.
		LocalBroadcastManager.getInstance(this).registerReceiver(billingReceiver, billingFilter);
	}

	/********************** Public methods **************************/

	public void openTermsPage() {
		Intent webIntent = new Intent(this, WebViewActivity.class);
		webIntent.putExtra("url", "https://www.store.example/terms?just-content=true");
		webIntent.putExtra("title", getString(R.string.terms_of_service));
		// Request code 4321 is not checked in this class's onActivityResult.
		startActivityForResult(webIntent, 4321);
	}

	public void openPrivacyPage() {
		Intent webIntent = new Intent(this, WebViewActivity.class);
		webIntent.putExtra("url", "https://www.store.example/privacy-policy?just-content=true");
		webIntent.putExtra("title", getString(R.string.user_data_privacy));
		startActivityForResult(webIntent, 4321);
	}

	@Override
	public void onStateSelected(String state) {
		stateLayout.getEditText().setText(state);
		zipLayout.requestFocus();
		// Same pattern as onDateSet: focus moves to the next field and the keyboard opens after
		// 100 ms.
		zipLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(zipLayout, 0);
			}
		}, TERMS_CHECK_DELAY / 5);
	}

	@Override
	public void cancelWork() {
		// Runs when the user cancels a progress dialog opened with this as callback; only key and
		// post requests are cancelled, and only on utilityManager.
		utilityManager.cancelRequests("BillingEntryGetPublicKey", "BillingEntryPostUserData");
	}

	public boolean hasCamera() {
		return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * Clears the card fields and the loaded flag so that save submits again; needsReload stops
	 * later resumes from loading saved data over the fields, and a key is fetched for the coming
	 * submit.
	 */
	@Override
	public void clearBillingFields() {
		unlockableLayout.setOnClickListener(null);
		hasUserData = false;
		accountLayout.getEditText().setText(null);
		cvnLayout.getEditText().setText(null);
		expirationLayout.getEditText().setText(null);
		needsReload = true;
		requestPublicKey();
	}

	@Override
	public void onEditCancelled() {
		// No operations needed here...
	}

	@Override
	public boolean hasLoadedUserData() {
		return hasUserData;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs before onResume, so the scan result and scanState are in place when bindViews and
		// fillFormFromBillingForm run; onPause ran when the scanner opened, so it does not
		// overwrite the scanned number.
		if (requestCode == RESULT_SCAN_CARD) {
			// A null intent, or one without a scan result, counts as cancelled (scanState 1).
			if ((data != null) && (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))) {
				CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
				billingForm.setCardNumber(scanResult.getFormattedCardNumber());
				scanState = 2;
			} else {
				scanState = 1;
			}
		}
	}

	/*********************** Activity overrides **********************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Inject fields before any other callback uses them.
		inject(this);
		// FLAG_SECURE keeps the window content, including the card details, out of screenshots and
		// off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves what is on screen into billingForm so that onResume can put it back after the
		// views are bound again.
		readFormIntoBillingForm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: views must be bound before fillFormFromBillingForm writes to them, and
		// checkPendingLoad may then replace those values with loaded data.
		bindViews();
		fillFormFromBillingForm();
		checkPendingLoad();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.setTitle(getString(R.string.title_activity_user_data)).withCartIcon().withShareIcon());
		// The content layout is inflated on each start, before onResume binds its views.
		inflateContent(R.layout.activity_user_data);
		// The receiver must be registered before onResume sends any request.
		registerBillingReceiver();
		analyticsFacade.pushScreenView("BillingEntry");
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
		// Cancel potentially unfinished requests.
		accountManager.cancelRequests(new String[]{"BillingEntryGetUserData", "BillingEntryPostUserData"});
		// Unregistered after the user-data and post requests on accountManager are cancelled.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(billingReceiver);
	}

}
