/*
 * Builds the app-wide services from the SaveyaApplication it is constructed with. The application
 * itself serves as the qualified Context, and every provider except the tracker and the currency
 * format takes that Context. providesLocationManager also takes the settings operator and the
 * PermissionNotifier intent, so it depends on two other providers of this module. All providers
 * except the Context and the currency formatter are singletons.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Named;
import javax.inject.Singleton;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.beacon.Beacon;
import com.android.beacon.BeaconMain;
import com.altarix.android.saveya.app.SaveyaApplication;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.injection.annotations.ApplicationScope;
import com.altarix.android.saveya.utils.interaction.entities.SharedMemoryFacade;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.altarix.android.saveya.utils.location.LocationNotifierService;
import com.altarix.android.saveya.utils.location.SleepNotifierService;
import com.altarix.android.saveya.utils.location.WakeupNotifierService;
import com.mobileapptracker.MobileAppTracker;
import com.mobileapptracker.Tracker;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import dagger.Module;
import dagger.Provides;

/**
 * The bindings that need the application itself: its context, its stored settings, the location
 * alarms and the attribution and fraud services. Every other module includes it.
 */
@Module(
        library = true,
        complete = false
)
public class AppModule {

    /**
     * The only Context this module hands out; every service it builds is tied to the application,
     * not to any screen.
     */
    private final SaveyaApplication application;

    public AppModule(SaveyaApplication application) {
        this.application = application;
    }

    @Provides @ApplicationScope Context providesApplicationContext() {
        return application;
    }

    // Expiry dates arrive as e.g. 2030-01-01T00:00:00+0000.
    @Provides @Singleton MemoryOperator providesMemoryOperator(@ApplicationScope Context context) {
        // Uses the application's default shared preferences, so every injectee reads and writes
        // the same store. Locale.US keeps date parsing from following the device's language.
        return new SharedMemoryFacade(PreferenceManager.getDefaultSharedPreferences(context),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US));
    }

    @Provides @Singleton MobileAppTracker providesMobileAppTracker(@ApplicationScope Context context) {
        return MobileAppTracker.init(context);
    }

    @Provides @Singleton Tracker providesTracker() {
        return new Tracker();
    }

    // The half-hourly daytime alarm: each run looks up the places around the device.
    @Provides @Singleton @Named("PermissionNotifier") PendingIntent providesPermissionNotifier(@ApplicationScope Context context) {
        // Request codes 1, 2 and 3 keep the three service intents apart. FLAG_UPDATE_CURRENT
        // reuses a matching pending intent that already exists and replaces its extras, rather
        // than creating a second one.
        return PendingIntent.getService(context, 3, new Intent(context, LocationNotifierService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Singleton, so the geofence ids LocationNotifierService hands it are the ones the drawer
    // switch removes. The morning alarm starts the half-hourly one and the evening alarm stops
    // it; a new schedule cancels a half-hourly alarm left from an earlier run.
    @Provides @Singleton LocationManager providesLocationManager(@ApplicationScope Context context, MemoryOperator memoryOperator,
                                                                 @Named("PermissionNotifier") PendingIntent notifierIntent) {
        PendingIntent morningIntent = PendingIntent.getService(context, 1, new Intent(context, WakeupNotifierService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent eveningIntent = PendingIntent.getService(context, 2, new Intent(context, SleepNotifierService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The same PermissionNotifier intent fills two of LocationManager's parameters.
        return new LocationManager(context, memoryOperator, morningIntent, eveningIntent, notifierIntent, notifierIntent);
    }

    // The beacon reports for this store's domain under a session id of its own.
    @Provides @Singleton RiskifiedBeaconContainer providesRiskifiedBeaconContainer(@ApplicationScope Context context) {
        Beacon beacon = new BeaconMain();
        // init runs before the container is built, so anything handed the container finds the
        // beacon already set up with the base URL from resources.
        beacon.init(context.getString(R.string.webBaseUrl), null, true, context);
        // A random UUID per process: the singleton keeps one id for the whole run, and the next
        // launch gets a new one.
        return new RiskifiedBeaconContainer(beacon, UUID.randomUUID().toString());
    }

    // The session is opened here, so its id is ready by the time a sale is confirmed with it.
    @Provides @Singleton @Named("Acquisition") LorvaraManager providesLorvaraManager(@ApplicationScope Context context) {
        LorvaraManager lorvaraManager = new LorvaraManager(context, context.getString(R.string.lorvara_client_id));
        lorvaraManager.startSession();
        return lorvaraManager;
    }

    @Provides NumberFormat providesCurrencyFormat() {
        // Not a singleton, so each injectee gets its own formatter. Locale.US fixes dollars, e.g.
        // 1234.5 formats as $1,234.50.
        return NumberFormat.getCurrencyInstance(Locale.US);
    }
}
