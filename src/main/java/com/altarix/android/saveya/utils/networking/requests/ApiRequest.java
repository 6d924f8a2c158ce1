/*
 * Base class for every API call made through Volley. The builder supplies the method, url, body,
 * listeners, Gson, response type and authentication state, and each subclass only decides which
 * token getToken returns. Volley calls getHeaders, getBody and parseNetworkResponse while it
 * handles the request, then calls deliverResponse with the decoded text on the main thread. Bodies
 * are sent as UTF-8 JSON, and replies are decoded in the charset named by the response headers, or
 * in UTF-8 when none is named.
 */
package com.altarix.android.saveya.utils.networking.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A call to the API with a JSON body. The reply reaches the listener as the raw body text; when a
 * response type is given, a body that is not JSON becomes a ParseError instead. The token is read
 * when the request is sent, so one refreshed while it waited is the one used.
 */
public abstract class ApiRequest extends Request<String> {

    private final String body;
    private final Response.Listener<String> listener;
    private final Gson gson;
    private final Class<?> responseType;
    /**
     * Subclasses read this in getToken, so it is consulted again every time headers are built.
     */
    protected final AuthenticationStateFacade authState;

    protected ApiRequest(Builder<?> builder) {
        // Volley's Request constructor takes the error listener, so both network failures and
        // parse errors reach the listener set with setErrorListener.
        super(builder.method, builder.url, builder.errorListener);
        this.body = builder.body;
        this.listener = builder.listener;
        this.gson = builder.gson;
        this.responseType = builder.responseType;
        this.authState = builder.authState;
    }

    /**
     * The token this request is sent with, or null for none.
     */
    protected abstract String getToken();

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so no header from an earlier send carries over.
        Map<String, String> headers = new HashMap<>();
        String token = getToken();
        // A null token means the request goes out with no Authorization header at all.
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Volley sends this as the Content-Type of the body, and it has to agree with the UTF-8
        // encoding that getBody uses.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body means Volley sends none, as with the default GET when setBody is never
        // called.
        if (body == null) {
            return null;
        }
        try {
            // For example, the body {"a":"é"} is 9 characters but becomes 10 bytes, because é
            // takes two bytes in UTF-8.
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // parseCharset reads the charset parameter of the Content-Type header and falls back
            // to UTF-8 when there is none; with text/plain; charset=ISO-8859-1 the bytes are
            // decoded as Latin-1.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is unknown, the text is decoded with the platform default
            // instead of the request failing.
            text = new String(response.data);
        }
        // The check runs only when both a response type and Gson were given, and it skips empty
        // bodies, so an empty reply still succeeds as an empty string.
        if (responseType != null && gson != null && text.length() > 0) {
            try {
                // Parses into a generic JsonElement only to test the syntax; the tree is thrown
                // away, and the listener still gets the raw text, not an instance of responseType.
                gson.fromJson(text, JsonElement.class);
            } catch (JsonParseException e) {
                // A ParseError goes to the error listener instead of the success listener.
                return Response.error(new ParseError(e));
            }
        }
        // parseCacheHeaders builds the cache entry from the response's caching headers, such as
        // Cache-Control, Expires and ETag.
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // A request built without setListener finishes without notice when it succeeds.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Collects what every kind of request takes; B is the concrete builder, so each setter keeps
     * its type in a chain.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        /**
         * Requests use GET unless setMethod is called.
         */
        private int method = Method.GET;
        private String url;
        private String body;
        private Response.Listener<String> listener;
        private Response.ErrorListener errorListener;
        private Gson gson;
        private Class<?> responseType;
        private AuthenticationStateFacade authState;

        public B setMethod(int method) {
            this.method = method;
            // The unchecked cast holds as long as each subclass names itself as B, as all four
            // request builders do.
            return (B) this;
        }

        public B setUrl(String url) {
            this.url = url;
            return (B) this;
        }

        public B setBody(String body) {
            this.body = body;
            return (B) this;
        }

        public B setListener(Response.Listener<String> listener) {
            this.listener = listener;
            return (B) this;
        }

        public B setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return (B) this;
        }

        public B setGson(Gson gson) {
            this.gson = gson;
            return (B) this;
        }

        public B setResponseType(Class<?> responseType) {
            this.responseType = responseType;
            return (B) this;
        }

        public B setAuthState(AuthenticationStateFacade authState) {
            this.authState = authState;
            return (B) this;
        }
    }
}
