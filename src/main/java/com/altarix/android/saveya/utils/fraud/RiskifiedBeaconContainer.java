/*
 * Pairs a Beacon with the current session id. setSessionId both stores the new id and logs it as
 * an event on the beacon. The constructor stores its id without logging it.
 */
package com.altarix.android.saveya.utils.fraud;

import com.android.beacon.Beacon;

public class RiskifiedBeaconContainer {

  private final Beacon beacon;
  private String sessionId;

  public RiskifiedBeaconContainer(Beacon beacon, String sessionId) {
    this.beacon = beacon;
    this.sessionId = sessionId;
  }

  public final Beacon getBeacon() {
    return beacon;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
    beacon.logEvent(sessionId);
  }

  public String getSessionId() {
    return sessionId;
  }
}
