/*
 * Wraps a SessionClient that reports back through this object's SessionCallback methods.
 * startSession asks the client to open a session, and onSuccess or onError is then called on this
 * instance. addDetails forwards details only after onSuccess has stored a non-empty session id.
 */
package com.altarix.android.saveya.utils.fraud;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lorvara.api.SessionCallback;
import com.lorvara.api.SessionClient;

public class LorvaraManager implements SessionCallback {

  private String sessionId;
  private SessionClient session;

  /**
   * This instance is passed as the SessionCallback implementation the session reports back to.
   */
  public LorvaraManager(Context context, String clientId) {
    session = new SessionClient(context, clientId, this);
  }

  public void startSession() {
    session.startSession();
  }

  public void addDetails(String details) {
    // Before onSuccess, or when it supplied a null or empty id, details are dropped with a log
    // entry, not queued.
    if(!TextUtils.isEmpty(sessionId)) {
      Log.d("LorvaraManager", "Adding details: " + details);
      session.sendSessionDetails(sessionId, details);
    } else {
      Log.d("LorvaraManager", "Adding details skipped as session is not available");
    }
  }

  @Override
  public void onError(Throwable throwable) {
    // The throwable is not logged, and sessionId keeps whatever value it had.
    Log.d("LorvaraManager", "Error while initializing session");
  }

  /**
   * Never returns null: "" until onSuccess() has stored an id.
   */
  public String getSessionId() {
    return sessionId == null ? "" : sessionId;
  }

  @Override
  public void onSuccess(@Nullable String sessionId) {
    Log.d("LorvaraManager", "Session has been initialized");
    // A null id is accepted here; getSessionId then returns "" and addDetails keeps skipping.
    this.sessionId = sessionId;
  }
}
