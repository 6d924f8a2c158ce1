/*
 * Future that a Volley request completes through its listener callbacks: onResponse stores the
 * result, onErrorResponse stores the error, and cancel marks the future and cancels any attached
 * request. Each of these wakes threads blocked in getResult. All state changes happen under the
 * instance monitor. setRequest may be called after cancel, in which case it cancels the request at
 * once.
 */
package com.altarix.android.saveya.utils.glide;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class VolleyRequestFuture<T> implements Response.ErrorListener, Response.Listener<T>,Future<T>{

    private Request<?> request;
    private boolean done = false;
    private boolean cancelled=false;
    private T result;
    private VolleyError error;

    public static <E> VolleyRequestFuture<E> create() {
        return new VolleyRequestFuture<>();
    }

    /**
     * The checks run before and after a single wait. A null timeout waits until notified, and zero
     * or a negative value does not wait at all.
     */
    private synchronized T getResult(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        // A stored error takes precedence over a result, so an error is always reported as an
        // ExecutionException.
        if (error != null) {
            throw new ExecutionException(error);
        }
        if (done) {
            return result;
        } else if (isCancelled()) {
            throw new CancellationException();
        }

        if (timeoutMs == null) {
            wait(0);
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            throw new ExecutionException(error);
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        // For example, get(500, MILLISECONDS) with no callback within 500 ms reaches here and
        // throws TimeoutException.
        if (!done) {
            throw new TimeoutException();
        }
        return result;
    }

    public synchronized void setRequest(Request<?> request) {
        this.request = request;
        if(cancelled && request !=null)
            request.cancel();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        this.error = error;
        notifyAll();
    }

    @Override
    public synchronized void onResponse(T response) {
        this.done = true;
        this.result = response;
        notifyAll();
    }

    @Override
    public synchronized boolean cancel(boolean b) {
        // Returns false once a result, an error or an earlier cancel has been recorded, so a
        // second cancel returns false.
        if(isDone())
            return false;

        cancelled=true;
        if(request!=null)
            request.cancel();
        notifyAll();

        return true;

    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return getResult(null);
        } catch (TimeoutException e) {
            // get() declares no TimeoutException, so one is rethrown unchecked as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long time, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // For example, get(2, SECONDS) becomes a 2000 ms wait.
        return getResult(TimeUnit.MILLISECONDS.convert(time, timeUnit));
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done || error!=null || isCancelled();

    }


}
