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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmailWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.EmptyWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.PasswordWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.PhoneWatcher;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RegistrationError;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRegister;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.ObserverButton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Represents the register activity that allows for a new user to register with the server
 *
 */
public final class RegisterActivity extends BaseActivity {

    //region Fields
    @Inject
    ShoppingCart shoppingCart;
    @Inject
    AccountManager accountManager;
    @Inject
    AuthenticationManager authenticationManager;
    @Inject
    Gson gson;

    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText phoneInput;
    private ObserverButton continueButton;

    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String phone;
    //endregion

    //region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        inject(this);

        //Keep the entered data out of screenshots and the recent apps view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onStart() {

        super.onStart();

        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_activity_register))
                .withCartIcon()
                .withShareIcon());

        inflateContent(R.layout.activity_register);

        // The receiver is registered before setUpForm wires the continue button that sends the
        // request.
        registerResultReceiver();
        setUpForm();

        // analyticsFacade is inherited from BaseActivity.
        analyticsFacade.pushScreenView("Register");
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Both action names registered by this activity are deleted, and the receiver is removed
        // alongside.
        accountManager.cancelRequests(new String[]{"LoginFromRegister", "Register"});
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
    }
    //endregion

    //region Actions implementation
    /**
     * Register the client on the server
     */
    private void submitRegistration() {

        //Inform of the loading state
        showProgress(getString(R.string.title_register_loading));

        //Fetch the user input
        email = emailInput.getText().toString();
        // Email and password are kept in fields because the follow-up login in
        // loginAfterRegister sends them again.
        password = passwordInput.getText().toString();
        firstName = firstNameInput.getText().toString();
        lastName = lastNameInput.getText().toString();
        // Every non-digit is stripped, so "(12) 345-67" is sent as "1234567".
        phone = phoneInput.getText().toString().replaceAll("\\D", "");

        //Register the request and start it
        String token = accountManager.registerRequest("Register", "Register");
        accountManager.registerConsumer(token, new UserRegister.Builder()
                .setEmail(email)
                .setPassword(password)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setPhone(phone)
                .build());

        //Hide the keyboard
        hideKeyboard();
    }

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //Dismiss this UI blocking progress to allow user interaction
            dismissProgress();

            //Handle response
            switch (intent.getAction()) {

                //Register
                case "Register":

                    // The progress is dismissed for both actions before either handler runs.
                    handleRegisterResult(intent);
                    break;

                //Login after register
                case "LoginFromRegister":

                    // A login result only arrives after a successful registration started it.
                    handleLoginResult(intent);
                    break;
            }
        }
    };
    //endregion

    //region Helper methods
    /**
     * Handles a register call result
     */
    private void handleRegisterResult(Intent data) {

        Throwable error = (Throwable)data.getExtras().getSerializable("ERROR");

        // On failure the continue button is enabled again so the user can retry.
        if (error != null) {
            //Enable the user to interact
            continueButton.setEnabled(true);

            //Inspect the response here
            String errorMessage = parseErrorMessage((VolleyError)error);

            // Checked in order: the server's message, then NoConnectionError or TimeoutError as a
            // connection problem, then AuthFailureError as an expired session, then the generic text.
            if (errorMessage != null) {
                //The result is something else
                showMessageDialog(this, errorMessage);

            } else if (error instanceof NoConnectionError || error instanceof TimeoutError) {

                //Basically no internet connection / timeout
                showMessageDialog(this, getString(R.string.error_connection_generic));

            } else if (error instanceof AuthFailureError) {

                //Session expired. Broadcast to terminate activities
                Intent intentE = new Intent();
                // On this path no dialog is shown; only the "SessionExpired" broadcast is sent.
                intentE.setAction("SessionExpired");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentE);

            } else {

                showMessageDialog(this, getString(R.string.error_generic));
            }

        } else {
            //Register was successful. Login the user to
            loginAfterRegister();
        }
    }

    /**
     * Returns null when the response has no body, or one that is not a RegistrationError; the body
     * is decoded with the platform default charset.
     */
    private String parseErrorMessage(VolleyError error) {

        String message = null;

        if (error.networkResponse != null && error.networkResponse.data != null) {

            message = new String(error.networkResponse.data);

            //Parse the raw data into an error object
            try {
                RegistrationError registrationError = gson.fromJson(message, RegistrationError.class);

                message = registrationError != null ? registrationError.getMessage() : null;
            } catch (JsonParseException e) {
                message = null;
            }
        }

        return message;
    }

    /**
     * Handles a login call result
     */
    private void handleLoginResult(Intent data) {

        Throwable error = (Throwable)data.getExtras().getSerializable("ERROR");

        // The account already exists at this point, so on login failure the user is sent to the
        // login screen instead of registering again.
        if (error != null) {

            //Could not log-in warn the user to log-in manually
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.title_login_failed))
                    .setMessage(getString(R.string.register_login_error))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openLogin();
                        }
                    })
                    .show();
        } else {
            //Restart the environment
            sendRegisterLoginBroadcast();
        }
    }

    /**
     * Heads to the login activity
     */
    private void openLogin() {

        // This activity is not finished, so it stays on the back stack behind the login screen.
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Logs the newly registered user in
     */
    private void loginAfterRegister() {

        //Inform of the loading state
        showProgress(getString(R.string.title_login_loading));

        //Register the login consumer
        String token = authenticationManager.registerRequest("Register", "LoginFromRegister");

        //Login the user once more
        authenticationManager.login(token, email, password);
    }

    /**
     * Sends a register login broadcast
     */
    private void sendRegisterLoginBroadcast() {

        // "RegisterLogin" tells listeners elsewhere in the app that a newly registered user is
        // logged in.
        Intent intent = new Intent();
        intent.setAction("RegisterLogin");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Attempts to reinitialize the activity controls
     */
    private void setUpForm() {

        //Continue button
        continueButton = (ObserverButton)findViewById(R.id.btn_register_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitRegistration();
            }
        });

        //Validation
        ConstraintObserver observer = new ConstraintObserver(5, continueButton);

        //Name
        firstNameInput = (EditText)findViewById(R.id.input_register_first_name);
        // The observer is built with 5 and the watchers use indices 0 to 4; a new field needs both
        // the count and a new index.
        TextView label = (TextView)findViewById(R.id.label_first_name);
        firstNameInput.addTextChangedListener(new EmptyWatcher(firstNameInput, label, observer, 0));

        //Last name
        lastNameInput = (EditText)findViewById(R.id.input_register_last_name);
        label = (TextView)findViewById(R.id.label_last_name);
        lastNameInput.addTextChangedListener(new EmptyWatcher(lastNameInput, label, observer, 1));

        //Email
        emailInput = (EditText)findViewById(R.id.input_register_email);
        label = (TextView)findViewById(R.id.label_email);
        emailInput.addTextChangedListener(new EmailWatcher(emailInput, label, observer, 2));

        //Password
        passwordInput = (EditText)findViewById(R.id.input_register_password);
        label = (TextView)findViewById(R.id.label_password);
        // Unlike the other watchers, PasswordWatcher is given no EditText.
        passwordInput.addTextChangedListener(new PasswordWatcher(label, observer, 3));

        //Phone
        phoneInput = (EditText)findViewById(R.id.input_register_phone);
        label = (TextView)findViewById(R.id.label_phone);
        phoneInput.addTextChangedListener(new PhoneWatcher(phoneInput, label, observer, 4));

        //Login
        findViewById(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openLogin();
            }
        });
    }
    //endregion

    //region Broadcast registration
    private void registerResultReceiver() {

        //Initialize the intent filters
        IntentFilter filter = new IntentFilter("Register");

        filter.addAction("LoginFromRegister");
        // "Register" is already the filter's first action; adding it again leaves the filter
        // unchanged.
        filter.addAction("Register");

        //Register the filters
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
    }
    //endregion

}
