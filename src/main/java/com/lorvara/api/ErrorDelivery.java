/*
 * Runnable that carries an error to a SessionCallback's onError; ApiClient posts it to the main
 * thread.
 */
package com.lorvara.api;

class ErrorDelivery implements Runnable {
    private SessionCallback callback;
    private Throwable error;
    ErrorDelivery(SessionCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error);
    }
}
