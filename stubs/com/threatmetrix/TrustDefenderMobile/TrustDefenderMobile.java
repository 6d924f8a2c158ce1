/*
 * Stand-in for the ThreatMetrix TrustDefenderMobile device-profiling SDK, a fraud service that is
 * not served and whose profiling host is not named anywhere; it keeps the called members only.
 */
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;
import android.text.TextUtils;

/**
 * Holds the session a profile is taken under.
 */
public class TrustDefenderMobile {

    public enum THMStatusCode {
        THM_OK,
        THM_NotYet,
        THM_Internal_Error
    }

    private String sessionId;

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionID() {
        return sessionId;
    }

    /**
     * Starts a profile of this device for the session: it needs a session, an organisation and a
     * profiling host.
     */
    public THMStatusCode doProfileRequest(Context context, String orgId, String fingerprintServer) {
        if (TextUtils.isEmpty(sessionId)) {
            return THMStatusCode.THM_NotYet;
        }
        if (context == null || TextUtils.isEmpty(orgId) || TextUtils.isEmpty(fingerprintServer)) {
            return THMStatusCode.THM_Internal_Error;
        }
        // Nothing is collected or sent here, while the real SDK profiles the device in the
        // background against the given host.
        return THMStatusCode.THM_OK;
    }
}
