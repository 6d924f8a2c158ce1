/*
 * Application subclass that names the Dagger modules making up its object graph and, on start,
 * injects its own fields before starting messaging, location alarms, analytics, install tracking,
 * image loading, the Facebook SDK and crash reporting.
 */
package com.altarix.android.saveya.app;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.glide.VolleyUrlLoader;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.injection.modules.AnalyticsModule;
import com.altarix.android.saveya.utils.injection.modules.AppModule;
import com.altarix.android.saveya.utils.injection.modules.AuthenticationModule;
import com.altarix.android.saveya.utils.injection.modules.CoreModule;
import com.altarix.android.saveya.utils.injection.modules.OAuthModule;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobileapptracker.MobileAppTracker;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SaveyaApplication extends DaggerApplication {

    @Inject
    MemoryOperator memoryOperator;

    @Inject
    AnalyticsFacade analyticsFacade;

    @Inject
    LocationManager locationManager;

    @Inject
    RequestQueue requestQueue;

    @Inject
    MobileAppTracker mobileAppTracker;

    @Override
    protected List<Object> modules() {
        // Arrays.asList gives a fixed-size list; AppModule is the only module handed the
        // application itself.
        return Arrays.asList
                (
                new AppModule(this),
                new CoreModule(),
                new OAuthModule(),
                new AuthenticationModule(),
                new AnalyticsModule()
                );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come right after super.onCreate, because the location, analytics,
        // install-tracking and Glide steps below read injected fields that stay null until then.
        super.inject(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        locationManager.scheduleAlarms();
        analyticsFacade.pushMacroEnvironment();
        trackInstallState();
        // Routes Glide's loads of GlideUrl models through the injected Volley RequestQueue by
        // registering a loader factory for that model and InputStream data.
        Glide
                .get(this)
                .register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(requestQueue));
        FacebookSdk.sdkInitialize(getApplicationContext());

        Fabric.with(this, new Crashlytics());

    }

    /**
     * Marks the user as an existing user in MAT if the `appInstalled` flag was stored on an
     * earlier start, otherwise stores the flag.
     */
    private void trackInstallState() {
        // When the stored flag is not yet true, as on a first start, the else branch only stores
        // it; on each later start it reads true and the tracker is told this is an existing user.
        if (memoryOperator.getBoolean("appInstalled")) {
            mobileAppTracker.setExistingUser(true);
        } else {
            memoryOperator.putBoolean("appInstalled", true);
        }
    }
}
