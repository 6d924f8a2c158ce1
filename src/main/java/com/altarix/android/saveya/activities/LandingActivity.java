/*
 * Start screen that decides where the user goes next. onStart inflates the layout, registers a
 * local broadcast receiver and calls routeSession, which either opens HomeActivity at once or asks
 * AuthenticationManager to log in or refresh tokens. Those requests are keyed by registerRequest
 * with the "Landing" tag and an action name, and their results come back as local broadcasts. On
 * success the handlers go home; on failure they grey out the icon and make it tappable for a retry
 * or an update. The receiver is removed in onStop, so results that arrive while the screen is
 * stopped are not handled.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.google.gson.Gson;
import com.mobileapptracker.MobileAppTracker;

public final class LandingActivity extends BaseActivity{

    /**
     * Filled by inject in onCreate, so these are null before that call returns.
     */
    @Inject Gson gson;
    @Inject MobileAppTracker mobileAppTracker;
    @Inject AuthenticationManager authenticationManager;

    // Routes to home, refreshes access or logs in, depending on the stored session state.
    private void routeSession() {
        try {
            // The checks run in a fixed order: a logged-in state wins outright, and needsRefresh
            // is tested before isSessionValid, so a session needing a refresh is refreshed even if
            // it would also count as valid.
            if (appState.isLoggedIn()) {
                HomeActivity.start(this);
            }else if (appState.needsRefresh()) {
                refreshUserAccess();
            }else if (appState.isSessionValid()) {
                HomeActivity.start(this);
            } else {
                loginApplication();
            }
        } catch (NullPointerException ne) {
            // Any NullPointerException raised while reading the session state falls back to a
            // fresh login, and the exception's message is then sent to analytics.
            loginApplication();
            analyticsFacade.pushErrorMessage(ne.getMessage());
        }
    }

    /**
     * A single receiver object per activity instance, so the exact instance registered in onStart
     * is the one unregistered in onStop.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions added in registerLoginReceiver are delivered here; any other
            // action is ignored.
            switch (intent.getAction()) {
                // These action strings must match the second argument given to registerRequest in
                // loginApplication and refreshUserAccess.
                case "loginApplication":
                    handleLoginResult(intent);
                    break;
                case "refreshUserAccess":
                    handleRefreshResult(intent);
                    break;
            }
        }
    };

    private void handleLoginResult(Intent intent) {
        // A failure arrives as a serializable "ERROR" extra, and its absence is treated as
        // success.
        Throwable err = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (err != null) {
            // An AuthFailureError is shown as "update required" with a link to the store; every
            // other error shows the network error message with a retry.
            if (err instanceof com.android.volley.AuthFailureError) {
                showUpdateRequired();
            }else {
                appState.logEvent("appInstalled");
                showErrorState(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       showLoadingState();
                                       loginApplication();
                                   }
                               }, getString(R.string.landing_network_error));
            }
            return;
        }
        goHome();
    }

    // Greys out the app icon and makes it clickable with the given action.
    private void showErrorState(View.OnClickListener listener, String message) {
        // The badge and progress bar are null-checked, but the icon and label are not, so the
        // layout must contain icon_app and txt_landing.
        ImageView retryButton = (ImageView)findViewById(R.id.icon_badge);
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_circle));
        }
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        ImageView icon = (ImageView)findViewById(R.id.icon_app);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 renders the icon in greyscale; showLoadingState removes the filter
        // again by setting it to null.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        icon.getBackground().setColorFilter(filter);
        icon.setOnClickListener(listener);
        TextView label = (TextView)findViewById(R.id.txt_landing);
        label.setText(message);
    }



    private void loginApplication() {
        // The returned key ties the result broadcast to the "Landing" tag and the
        // "loginApplication" action that the receiver listens for.
        String key = authenticationManager.registerRequest("Landing", "loginApplication");
        authenticationManager.appLogin(key);
    }

    private void handleRefreshResult(Intent intent) {
        Throwable err = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (err != null) {
            // Every refresh failure, including an auth failure, takes this network-error path, and
            // its retry performs a full login rather than another refresh.
            appState.logEvent("appInstalled");
            showErrorState(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   showLoadingState();
                                   loginApplication();
                               }
                           }, getString(R.string.landing_network_error));
            return;
        }
        goHome();
    }

    private void refreshUserAccess() {
        String key = authenticationManager.registerRequest("Landing", "refreshUserAccess");
        authenticationManager.refreshTokens(key);
    }

    private void registerLoginReceiver() {
        // The constructor also adds "Landing" itself as an action, for which the receiver's switch
        // has no case.
        IntentFilter filter1 = new IntentFilter("Landing");
        filter1.addAction("loginApplication");
        filter1.addAction("refreshUserAccess");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter1);
    }

    private void goHome() {
        HomeActivity.start(this);
    }

    private void showUpdateRequired() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.google_play_storefront)));
                startActivity(intent);
            }
        };
        showErrorState(listener, getString(R.string.update_required));
    }

    private void showLoadingState() {
        // Reverses each change made by showErrorState: it hides the badge, shows the progress bar,
        // clears the grey filter and click action, and blanks the label.
        ImageView retryButton = (ImageView) findViewById(R.id.icon_badge);
        if (retryButton != null) {
            retryButton.setVisibility(View.INVISIBLE);
            retryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_circle));
        }
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        ImageView icon = (ImageView) findViewById(R.id.icon_app);
        icon.getBackground().setColorFilter(null);
        icon.setOnClickListener(null);
        TextView label = (TextView)findViewById(R.id.txt_landing);
        label.setText(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so the fields are set before onStart and onResume use the
        // tracker and the authentication manager.
        super.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so each one records a separate tracker
        // session.
        mobileAppTracker.setReferralSources(this);
        mobileAppTracker.measureSession();
        Log.d("MEASURING SESSION", "FOR TUNE");
    }

    @Override
    protected void onStart() {

        super.onStart();
        inflateContent(R.layout.activity_landing);
        // The receiver is registered before routeSession starts a request, so a fast result still
        // reaches this screen.
        registerLoginReceiver();
        // When the session is usable, HomeActivity is started immediately, and this activity is
        // not finished here.
        routeSession();
        analyticsFacade.pushScreenView("Landing");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so each start/stop cycle registers the receiver
        // exactly once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }
}
