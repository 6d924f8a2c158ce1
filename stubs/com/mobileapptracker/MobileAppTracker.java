/*
 * Stand-in for the MobileAppTracker attribution SDK, an ad-attribution service that is not served;
 * this keeps the called members only and records what it measures.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAppTracker {

    private final Context context;
    private final List<MATEvent> measuredEvents = new ArrayList<>();
    private boolean existingUser;
    private int sessions;
    private String referralSource;

    private MobileAppTracker(Context context) {
        this.context = context;
    }

    public static MobileAppTracker init(Context context) {
        return new MobileAppTracker(context.getApplicationContext());
    }

    public void setExistingUser(boolean existingUser) {
        this.existingUser = existingUser;
    }

    /**
     * Takes the package of the app that opened this one, when there is one.
     */
    public void setReferralSources(Activity activity) {
        referralSource = activity.getCallingPackage();
    }

    public synchronized void measureSession() {
        // Sessions are only counted here, while the real tracker sends each session to its server.
        sessions++;
    }

    public synchronized void measureEvent(MATEvent event) {
        measuredEvents.add(event);
    }
}
