package com.altarix.android.saveya.utils.fraud;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.d.a.e;
import com.d.a.i;

public class LorvaraManager implements e {

  private String sessionId;
  private i session;

  /**
   * This instance is passed as the e implementation the session reports back to.
   */
  public LorvaraManager(Context context, String clientId) {
    session = new i(context, clientId, this);
  }

  public void startSession() {
    session.a();
  }

  /**
   * Details are dropped, not queued, while sessionId is null or empty.
   */
  public void addDetails(String details) {
    if(!TextUtils.isEmpty(sessionId)) {
      Log.d("LorvaraManager", "Adding details: " + details);
      session.a(sessionId, details);
    } else {
      Log.d("LorvaraManager", "Adding details skipped as session is not available");
    }
  }

  /**
   * Only logs; sessionId stays unset, so addDetails keeps skipping.
   */
  @Override
  public void a(Throwable throwable) {
    Log.d("LorvaraManager", "Error while initializing session");
  }

  /**
   * Never returns null: "" until b() has stored an id.
   */
  public String getSessionId() {
    return sessionId == null ? "" : sessionId;
  }

  @Override
  public void b(@Nullable String sessionId) {
    Log.d("LorvaraManager", "Session has been initialized");
    this.sessionId = sessionId;
  }
}
