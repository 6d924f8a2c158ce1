/*
 * Builds an invite link with a fresh invitation id, opens the system chooser for sharing text,
 * records the invitation in analytics and finishes at once. All of this happens in onCreate, and
 * the screen has no layout of its own.
 */
package com.altarix.android.saveya.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AppInviteEvent;

import java.util.UUID;

/**
 * Invites someone to the app: offers the store link through any app that shares text, the link
 * carrying an invitation id that the invited install reports back, and records the invitation.
 */
public final class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        String invitationId = UUID.randomUUID().toString();
        // Uri.encode makes the referrer a single parameter value, so "invitation_id=<id>" becomes
        // "invitation_id%3D<id>" and its "=" does not split the store query.
        String link = getString(R.string.google_play_storefront).replace("market://", "https://play.google.com/store/apps/")
                + "&referrer=" + Uri.encode("invitation_id=" + invitationId);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_message), link));
        startActivity(Intent.createChooser(share, getString(R.string.nav_menu_share)));
        // The same id that went into the link is logged with the current user id, so an install
        // reporting it can be matched to this invitation.
        analyticsFacade.pushAppInvite(new AppInviteEvent(invitationId, "Share", appState.getUserId()));
        // Finished right away because the chooser is its own activity and this one has nothing to
        // show.
        finish();
    }
}
