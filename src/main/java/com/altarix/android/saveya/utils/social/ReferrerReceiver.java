/*
 * Records an app invitation: on each broadcast the receiver injects its own fields and reads the
 * invitation id from the intent. Only when an id exists and the referral was opened from the store
 * does it push an AppInviteEvent to analytics.
 */
package com.altarix.android.saveya.utils.social;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.AppInviteEvent;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.google.android.gms.appinvite.AppInviteReferral;

/**
 * Receives the referral intent of an app invitation and passes the
 * invitation id to {@link AnalyticsFacade}.
 *
 * @see AnalyticsFacade
 * @see AppInviteEvent
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Inject
    AnalyticsFacade analytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((DaggerApplication)context.getApplicationContext()).inject(this);
        String invitationId = AppInviteReferral
                .getInvitationId(intent);
        if (invitationId != null
                && AppInviteReferral.isOpenedFromPlayStore(intent)) {
            analytics.pushAppInviteReception(
                    new AppInviteEvent(invitationId, "Google+", "N/A")
            );
        }
    }

}
