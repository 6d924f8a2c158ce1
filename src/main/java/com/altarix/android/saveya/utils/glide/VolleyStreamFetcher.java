/*
 * Glide DataFetcher that downloads an image URL through a Volley RequestQueue and gives Glide the
 * body as an InputStream. fetch builds a GlideRequest with Glide's priority mapped to Volley's and
 * queues it. It then attaches the request to the future so cancel can reach it, and blocks on the
 * future until the request delivers bytes, fails or is cancelled. GlideRequest is given the future
 * as its error listener. On success it wraps the raw response bytes in a ByteArrayInputStream and
 * completes the future with it.
 */
package com.altarix.android.saveya.utils.glide;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.concurrent.ExecutionException;

public class VolleyStreamFetcher implements DataFetcher {
    private VolleyRequestFuture<InputStream> future;
    private final GlideUrl model;
    private final RequestQueue requestQueue;


    /**
     * A null future is replaced with a fresh one, so future is never null after construction.
     */
    public VolleyStreamFetcher(RequestQueue requestQueue, GlideUrl url, VolleyRequestFuture<InputStream> future) {
        this.requestQueue = requestQueue;
        model = url;
        this.future = future;
        if(future ==null){
            this.future = VolleyRequestFuture.create();
        }
    }

    /**
     * Any priority without a matching case maps to NORMAL.
     */
    private static Request.Priority toVolleyPriority(Priority priority) {
        switch (priority) {
            case LOW:
                return Request.Priority.LOW;
            case NORMAL:
                return Request.Priority.NORMAL;
            case HIGH:
                return Request.Priority.HIGH;
            case IMMEDIATE:
                return Request.Priority.IMMEDIATE;
            default:
                return Request.Priority.NORMAL;
        }
    }

    @Override
    public Object loadData(Priority priority) throws InterruptedException, MalformedURLException, ExecutionException {
        return fetch(priority);
    }

    @Override
    public void cleanup()
    {

    }

    /**
     * Blocks the calling thread with no timeout. A VolleyError surfaces as ExecutionException and
     * a cancel as an unchecked CancellationException. The future is reused, so a second call after
     * success returns the first stream at once.
     */
    public InputStream fetch(Priority priority) throws InterruptedException, MalformedURLException, ExecutionException {

        String url = model.toURL().toString();

        GlideRequest request = new GlideRequest(url,future, toVolleyPriority(priority));

        Request<?> volleyRequest = requestQueue.add(request);
        // Attaching after add means a cancel that arrived earlier cancels the queued request here.
        future.setRequest(volleyRequest);

        return future.get();
    }

    @Override
    public String getId()
    {
        // Glide uses this id as part of its cache key, so equal URLs share cached results.
        return model.toString();
    }

    @Override
    public void cancel() {
        // May run on another thread while fetch is waiting; the waiting fetch then throws
        // CancellationException.
        if(future !=null)
            future.cancel(true);
    }

    private static class GlideRequest extends Request<byte[]> {


        private final VolleyRequestFuture<InputStream> responseFuture;
        private Request.Priority priority;

        public GlideRequest(String url, VolleyRequestFuture<InputStream> responseFuture, Request.Priority priority)
        {
            // Passing the future as the ErrorListener lets Volley report failures straight to
            // onErrorResponse.
            super(Method.GET, url, responseFuture);
            this.responseFuture = responseFuture;
            this.priority = priority;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
        {
            // The raw bytes are returned with cache entries derived from the HTTP response
            // headers, so Volley's cache follows the server's caching rules.
            return Response.success(
                    response.data,
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        protected void deliverBytes(byte[] bytes) {

            responseFuture.onResponse(new ByteArrayInputStream(bytes));
        }

        @Override
        protected void deliverResponse(byte[] response) {

            deliverBytes(response);
        }

        @Override
        public Request.Priority getPriority() {
            // Overrides Volley's default priority so the queue orders this request by the priority
            // Glide asked for.
            return priority;
        }

    }


}
