/*
 * Runnable that passes a session id to a SessionCallback's onSuccess; ApiClient posts it to the
 * main thread.
 */
package com.lorvara.api;

class SuccessDelivery implements Runnable {
    private String sessionId;
    private SessionCallback callback;

    SuccessDelivery(SessionCallback callback, String sessionId) {
        this.callback = callback;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        callback.onSuccess(sessionId);
    }
}
