package com.altarix.android.saveya.utils.fraud;

import com.android.a.b_2;

public class RiskifiedBeaconContainer {

  private final b_2 beacon;
  private String sessionId;

  public RiskifiedBeaconContainer(b_2 beacon, String sessionId) {
    this.beacon = beacon;
    this.sessionId = sessionId;
  }

  public final b_2 getBeacon() {
    return beacon;
  }

  /**
   * The constructor stores the id without passing it to the beacon; only this setter does both.
   */
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
    beacon.a(sessionId);
  }

  public String getSessionId() {
    return sessionId;
  }
}
