/*
 * Stand-in for Google Play services (play-services-base). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * A result the host has already produced; callbacks get it on the main looper, like the real
 * client's.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /**
     * The result is ready at once, so the timeout never elapses.
     */
    public void setResultCallback(ResultCallback<R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
