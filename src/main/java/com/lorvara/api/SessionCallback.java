/*
 * Receives the outcome of a session request on the main thread.
 */
package com.lorvara.api;

import android.support.annotation.Nullable;

public interface SessionCallback {
    void onSuccess(@Nullable String sessionId);

    void onError(Throwable e);
}
