/*
 * Declares singleton analytics objects for the Dagger graph: a facade built from a context, a Tag
 * Manager and a tracker, plus an install referrer receiver. It includes AppModule and is a library
 * module, so bindings no one requests raise no error.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Singleton;

import android.content.Context;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tagmanager.TagManager;
import com.mobileapptracker.MobileAppTracker;

import dagger.Provides;

@dagger.Module(
    includes = {
        AppModule.class
    },
    library = true
)
public class AnalyticsModule {

    @Singleton
    @Provides
    AnalyticsFacade analyticsManager(Context context, TagManager tagManager, MobileAppTracker mobileAppTracker) {
        return new AnalyticsFacade(context, tagManager, mobileAppTracker);
    }

    @Singleton
    @Provides
    InstallReferrerReceiver providesInstallReferrerReceiver() {
        return new InstallReferrerReceiver();
    }

    @Singleton
    @Provides
    TagManager providesTagManager(Context context) {
        TagManager tagManager = TagManager.getInstance(context);
        // Verbose logging is switched on for the shared instance, which every consumer of this
        // singleton receives.
        tagManager.setVerboseLoggingEnabled(true);
        return tagManager;
    }
}
