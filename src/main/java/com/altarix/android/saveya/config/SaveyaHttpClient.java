/*
 * Volley HttpStack that turns each Volley request into an Apache HttpClient request and runs it.
 * performRequest builds the request for the Volley method code, layers the extra headers and then
 * the request's own headers on top, lets prepareRequest rewrite the target, applies timeouts and
 * executes it on a client built for that call. When the backend URL system property is set, calls
 * to the listed backend hosts are sent to that base URL instead.
 */
package com.altarix.android.saveya.config;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SaveyaHttpClient implements HttpStack {
    /** System property holding a base URL, such as http://127.0.0.1:8080, that serves the backend. */
    public static final String BACKEND_URL_PROPERTY = "saveya.backend.url";
    /**
     * Compared exactly with the request URI's host, so a host in another letter case, with an
     * extra subdomain, or a URI with no host at all is not redirected.
     */
    private static final List<String> BACKEND_HOSTS = Arrays.asList("api.service.example", "api.shop.example",
            "api.cardmarket.example", "api.marketplace.example", "coupons.example");

    /**
     * Replaced on every performRequest call by a client built from that request's parameters; it
     * holds the client from the latest call.
     */
    protected HttpClient httpClient;

    public static SaveyaHttpClient create() {
        return new SaveyaHttpClient();
    }

    /**
     * A null body leaves the request without an entity, so it goes out with no body.
     */
    private static void setRequestBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request)
    throws AuthFailureError {
        byte[] postBody = request.getBody();
        if (postBody != null) {
            ByteArrayEntity postParams = new ByteArrayEntity(postBody);
            httpRequest.setEntity(postParams);
        }

    }

    /**
     * setHeader replaces any header of the same name, so when this runs twice the second map wins
     * on shared names.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        Iterator<String> iterator = headers.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            httpRequest.setHeader(key, headers.get(key));
        }

    }

    /**
     * Maps Volley's method codes to Apache request classes: -1 is Volley's deprecated GET-or-POST,
     * picked by whether a legacy POST body exists, and 0 to 7 are GET, POST, PUT, DELETE, HEAD,
     * OPTIONS, TRACE and PATCH. Only POST, PUT, PATCH and the -1 POST case get a Content-Type and
     * a body.
     */
    static HttpUriRequest createHttpRequest(Request<?> request, Map<String, String> baseHeader)
    throws AuthFailureError {
        HttpUriRequest httpRequest;
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    postRequest.addHeader("Content-Type", request.getPostBodyContentType());
                    HttpEntity entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    httpRequest = postRequest;
                } else {
                    httpRequest = new HttpGet(request.getUrl());
                }
                break;
            case 0:
                httpRequest = new HttpGet(request.getUrl());
                break;
            case 1:
                HttpPost httpPost = new HttpPost(request.getUrl());
                httpPost.addHeader("Content-Type", request.getBodyContentType());
                setRequestBody(httpPost, request);
                httpRequest = httpPost;
                break;
            case 2:
                HttpPut httpPut = new HttpPut(request.getUrl());
                httpPut.addHeader("Content-Type", request.getBodyContentType());
                setRequestBody(httpPut, request);
                httpRequest = httpPut;
                break;
            case 3:
                HttpDelete httpDelete = new HttpDelete(request.getUrl());
                httpRequest = httpDelete;
                break;
            case 4:
                HttpHead httpHead = new HttpHead(request.getUrl());
                httpRequest = httpHead;
                break;
            case 5:
                HttpOptions httpOptions = new HttpOptions(request.getUrl());
                httpRequest = httpOptions;
                break;
            case 6:
                HttpTrace httpTrace = new HttpTrace(request.getUrl());
                httpRequest = httpTrace;
                break;
            case 7:
                HttpClientStack.HttpPatch httpPatch = new HttpClientStack.HttpPatch(request.getUrl());
                httpPatch.addHeader("Content-Type", request.getBodyContentType());
                setRequestBody(httpPatch, request);
                httpRequest = httpPatch;
                break;
            default:
                throw new IllegalStateException("Unknown request method.");
        }

        return httpRequest;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
    throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
        // Order matters: Volley's extra headers go first and the request's own headers second, so
        // on a clash the request's value wins; either map can also replace the Content-Type set in
        // createHttpRequest, because setHeader drops every earlier header of that name.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        // Runs before the params are read, so a subclass hook sees the request with all headers
        // already set.
        this.prepareRequest(httpRequest);
        HttpParams httpParameters = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // Connecting is capped at a fixed 5000 ms while the read timeout follows the request; a
        // request with 2500 ms waits up to 5 s to connect and then up to 2.5 s for data.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutMs);
        // Ports 80 and 443 are used when a URI names no port of its own.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", new PlainSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
        this.httpClient = new DefaultHttpClient(cm, httpParameters);
        return this.httpClient.execute(httpRequest);
    }

    /**
     * Hook for subclasses to change the request before the timeouts are applied. Here, when
     * BACKEND_URL_PROPERTY is set, a request for one of the backend's hosts goes to that base URL
     * with its path and query kept; unset, the request is left as it is.
     */
    protected void prepareRequest(HttpUriRequest request) throws IOException {
        // Read on every call, so setting or clearing the property affects the next request.
        // Example: a request to a listed host with path /v1/items and query page=2 goes to the
        // property's value followed by /v1/items?page=2, dropping the original scheme, host and
        // port.
        String backendUrl = System.getProperty(BACKEND_URL_PROPERTY);
        URI uri = request.getURI();
        if (backendUrl != null && BACKEND_HOSTS.contains(uri.getHost())) {
            // Raw path and query are reused as they are, so already-encoded characters are not
            // encoded again; the cast holds for every class createHttpRequest builds, since each
            // extends HttpRequestBase.
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            ((HttpRequestBase) request).setURI(URI.create(backendUrl + uri.getRawPath() + query));
        }
    }
}
