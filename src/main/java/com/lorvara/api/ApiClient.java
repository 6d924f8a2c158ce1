/*
 * Sends JSON bodies by HTTP POST on a pool of four worker threads and hands each outcome back to a
 * SessionCallback on the main thread. post serializes the object and queues a RequestTask. The
 * task adds the shared header map, writes the body, reads the reply and posts a SuccessDelivery or
 * ErrorDelivery through a Handler bound to the main looper, so callbacks never run on a worker
 * thread.
 */
package com.lorvara.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns its own four-thread pool, and SessionClient builds a new instance for every
 * request.
 */
class ApiClient {
    private Handler mainHandler;
    private ExecutorService executor;
    /**
     * Fixed headers are set once in the constructor and added to every connection; the public key
     * travels as X-PublicKey.
     */
    private HashMap<String, String> headers;

    /**
     * One queued POST. requestType picks how the reply is read: 0 expects a session id, and any
     * other value only logs the reply.
     */
    private class RequestTask implements Runnable {
        private String tag = "LorvaraApiWrapper";
        private int requestType;
        private String body;
        private SessionCallback callback;
        private String url;

        RequestTask(int requestType, String body, String url, SessionCallback callback) {
            this.requestType = requestType;
            this.body = body;
            this.callback = callback;
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn;

            try {

                // The URL passes through backendUrl first, so setting the system property
                // redirects the request without other changes.
                conn = (HttpURLConnection) new URL(backendUrl(url)).openConnection();

                // Timeouts are in milliseconds: 50 seconds to connect and 120 seconds to read.
                conn.setConnectTimeout(50000);
                conn.setReadTimeout(120000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");

                // Headers must be added before getOutputStream opens the connection, since request
                // properties can no longer be set after that.
                applyHeaders(conn);
                // A null or empty body skips the write entirely.
                if (!TextUtils.isEmpty(body)) {
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
                    writer.write(body);

                    writer.flush();
                    writer.close();
                }

                try {
                    // Logging parses the body again to print it indented. A URISyntaxException
                    // here is handed to the callback as an error, and the status check below still
                    // runs.
                    Log.d(tag, conn.getRequestMethod() + ":" + conn.getURL().toURI() + " -> " + new JSONObject(body).toString(2));
                } catch (URISyntaxException e) {
                    mainHandler.post(new ErrorDelivery(callback, e));
                }

                // Any status from 200 to 399 counts as success, for example 201 or 302. A status
                // of 400 or above becomes an HttpStatusException carrying the code and reason.
                if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 400) {

                    // Parse responses based on type
                    JSONObject json = new JSONObject(StreamUtils.readStream(conn.getInputStream()));

                    switch (requestType) {

                        case 0:
                            // Only a reply holding SessionId reaches onSuccess; without that key
                            // no callback is posted.
                            if (json.has("SessionId")) {
                                String sessionId = json.getString("SessionId");
                                Log.d(tag, json.toString(2));
                                mainHandler.post(new SuccessDelivery(callback, sessionId));
                            }
                            break;

                        default:
                            Log.d(tag, "Response: " + json.toString(2));
                            break;

                    }

                } else {
                    mainHandler.post(new ErrorDelivery(callback, new HttpStatusException(conn.getResponseCode(), conn.getResponseMessage())));
                }


            } catch (IOException |
                    JSONException e) {
                // I/O and JSON failures, including a reply body that is not a JSON object, go to
                // onError on the main thread.
                mainHandler.post(new ErrorDelivery(callback, e));
            }

        }
    }

    /**
     * publicKey is the app id passed in by SessionClient.
     */
    ApiClient(String publicKey) {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(4);
        headers = new HashMap<String, String>();
        headers.put("X-PublicKey", publicKey);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    private void applyHeaders(HttpURLConnection conn) {
        for (String k : headers.keySet()) {
            conn.addRequestProperty(k, headers.get(k));
        }
    }

    /**
     * When the system property saveya.backend.url holds a base URL, such as
     * http://127.0.0.1:8080, a URL on app.lorvara.com goes there with its path kept; unset, the
     * URL is left as it is.
     */
    private static String backendUrl(String url) {
        String backendUrl = System.getProperty("saveya.backend.url");
        return backendUrl == null ? url : url.replace("https://app.lorvara.com", backendUrl);
    }

    /**
     * Serializes o on the calling thread and returns at once; the result arrives later through
     * callback on the main thread.
     */
    void post(int requestType, JSONObject o, String url, SessionCallback callback) {
        String body = o.toString();
        RequestTask requestTask = new RequestTask(requestType, body, url, callback);
        executor.submit(requestTask);
    }

}
