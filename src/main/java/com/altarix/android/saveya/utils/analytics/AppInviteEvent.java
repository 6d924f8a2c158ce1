/*
 * Holds one app invite and renders it as one of two data-layer maps, depending on whether the
 * invite was sent or received. AnalyticsFacade pushes these through pushAppInvite and
 * pushAppInviteReception.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.altarix.android.saveya.config.prod.R;

import java.util.HashMap;
import java.util.Map;

public class AppInviteEvent {
    private final String inviteId;
    private final String label;
    private final String userId;

    public AppInviteEvent(String inviteId, String label, String userId) {
        this.inviteId = inviteId;
        this.label = label;
        this.userId = userId;
    }

    /**
     * For the sending side: the caller's label plus both the invite id and the sender's user id.
     */
    public Map<String, Object> toSendMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(context.getString(R.string.tag_manager_macro_category), "App Invite");
        map.put(context.getString(R.string.tag_manager_macro_action), "Send");
        map.put(context.getString(R.string.tag_manager_macro_label), label);
        map.put(context.getString(R.string.tag_manager_invite_id), inviteId);
        map.put(context.getString(R.string.tag_manager_user_id), userId);
        return map;
    }

    /**
     * For the receiving side: the label is fixed and the user id is left out, so the invite id is
     * the only value this map shares with toSendMap.
     */
    public Map<String, Object> toReceiveMap(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(context.getString(R.string.tag_manager_macro_category), "App Invite");
        map.put(context.getString(R.string.tag_manager_macro_action), "Receive");
        map.put(context.getString(R.string.tag_manager_macro_label), "Google+");
        map.put(context.getString(R.string.tag_manager_invite_id), inviteId);
        return map;
    }

}
