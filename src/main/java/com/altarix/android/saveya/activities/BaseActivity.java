/*
 * Shared behaviour of the app's screens: dependency injection through the application, a chrome
 * and content area rebuilt by each screen, a single progress dialog, keyboard and transition
 * helpers, and session handling. The session receiver is registered in onStart and unregistered in
 * onStop, so only a started screen reacts, and onStop also dismisses any progress dialog so it
 * does not outlive the visible screen. contentView and rootView are shared with subclasses and set
 * by setupMenu and inflateContent; addViewToContent needs one of them to have run first.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.interfaces.CancelCallback;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.AppIndexingEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.views.builders.Menu;

/**
 * Base of every screen. A screen calls inject(this) after super.onCreate, then on every start
 * builds its chrome with setupMenu and its content with inflateContent, both of which replace
 * what the previous start built. While started it answers the session broadcasts: "SessionExpired"
 * opens SessionExpiredActivity, "Logout" ends the session and returns home, and "RegisterLogin"
 * restarts at home signed in.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Filled by inject; null until a subclass calls it, so inject must run before onStart uses
     * these fields.
     */
    @Inject
    AnalyticsFacade analyticsFacade;

    @Inject
    AuthenticationStateFacade appState;

    @Inject
    AuthenticationManager authManager;

    /**
     * Where the screen's content goes: the chrome's content frame, or the window's content view
     * while the screen has no chrome.
     */
    ViewGroup contentView;

    /**
     * The root of the layout inflateContent last put into contentView.
     */
    View rootView;

    private Menu menu;
    private ProgressDialog progressDialog;

    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in onStart lets only these three actions through to this switch.
            switch (intent.getAction()) {
                case "SessionExpired":
                    startActivity(new Intent(BaseActivity.this, SessionExpiredActivity.class));
                    break;
                case "Logout":
                    // logout runs before the restart, so the home screen starts after it.
                    authManager.logout();
                    restartAtHome();
                    break;
                case "RegisterLogin":
                    restartAtHome();
                    break;
            }
        }
    };

    public void inject(Object object) {
        ((DaggerApplication) getApplication()).inject(object);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("SessionExpired");
        filter.addAction("Logout");
        filter.addAction("RegisterLogin");
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        dismissProgress();
    }

    private void restartAtHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP closes the screens stacked above an existing home in the task, and finish
        // removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the screen's chrome in place of the previous one. The drawer and the cart show the
     * signed-in or the guest choices, after the session state.
     */
    protected void setupMenu(Menu.Builder builder) {
        // The old chrome's cart icon is removed before the window content is cleared and a new
        // chrome is built.
        if (menu != null) {
            menu.removeCartIcon();
        }
        ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
        // The drawer choice is read from appState on each call, so a screen started after signing
        // in or out gets the matching chrome.
        menu = builder.setShowMenuList(appState.isLoggedIn()).build();
        // Later inflateContent calls fill the chrome's own content frame rather than the window.
        contentView = menu.getLayoutParent();
    }

    /**
     * Puts the layout into contentView in place of what was there.
     */
    protected void inflateContent(int layoutRes) {
        if (contentView == null) {
            // A screen that never called setupMenu puts its layout straight into the window's
            // content view.
            contentView = (ViewGroup) findViewById(android.R.id.content);
        }
        contentView.removeAllViews();
        // Inflated without attaching so it gets contentView's layout params, then added once by
        // hand.
        rootView = LayoutInflater.from(this).inflate(layoutRes, contentView, false);
        contentView.addView(rootView);
    }

    protected void addViewToContent(View view) {
        contentView.addView(view);
    }

    /**
     * Shows a modal progress message in place of any shown.
     */
    public void showProgress(String message) {
        dismissProgress();
        // Indeterminate and not cancelable: only dismissProgress, directly or from onStop, closes
        // it.
        progressDialog = ProgressDialog.show(this, null, message, true, false);
    }

    /**
     * Like showProgress, but the user may cancel it, which stops the work through the callback.
     */
    protected void showProgressWithCancel(String message, final CancelCallback callback) {
        dismissProgress();
        // Cancelable, so backing out of the dialog runs the callback's cancelWork.
        progressDialog = ProgressDialog.show(this, null, message, true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.cancelWork();
            }
        });
    }

    public void dismissProgress() {
        // Nulled after a dismiss, so repeated calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showMessageDialog(Context context, String message) {
        ModalHelper.newInstance().showMessage(context, message);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void toggleKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Opens the screen with the given views moving into it, where the platform can.
     */
    @SafeVarargs
    public final void startActivityWithSharedElements(Intent intent, android.app.Activity activity, Pair<View, String>... sharedElements) {
        // Scene transitions exist from Lollipop on; earlier versions open the screen without them.
        // The given activity, not this one, starts the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    protected void startActivityCompat(android.app.Activity activity, Class<?> screen) {
        ActivityCompat.startActivity(activity, new Intent(activity, screen), null);
    }

    /**
     * A screen opened from a link reports the link and the app it was followed from.
     */
    protected void trackReferrer() {
        Uri link = getIntent().getData();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && link != null) {
            Uri referrer = ActivityCompat.getReferrer(this);
            // No known referrer is reported as Direct; otherwise only the referrer's host is sent.
            String source = referrer == null ? "Direct" : referrer.getHost();
            analyticsFacade.pushAppIndexing(new AppIndexingEvent(link.toString(), source));
        }
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string instead of the exception.
            return "";
        }
    }
}
