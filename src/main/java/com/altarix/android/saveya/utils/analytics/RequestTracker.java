/*
 * Collects a Volley response, an optional error and a tag through the nested Builder, taking the
 * time from the response itself. AnalyticsFacade.pushRequestTime pushes whatever toMap returns
 * under a literal event name.
 */
package com.altarix.android.saveya.utils.analytics;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Map;

public class RequestTracker {

    private final VolleyError error;
    private final NetworkResponse response;
    private final long startTime;
    private final String tag;

    private RequestTracker(Builder builder) {
        this.response = builder.response;
        this.startTime = builder.startTime;
        this.tag = builder.tag;
        this.error = builder.error;
    }

    public Map toMap() {
        if (error == null){
            return null;
        }

        return null;
    }

    public static class Builder {

        private final NetworkResponse response;
        private final long startTime;
        private final String tag;
        private VolleyError error;

        /**
         * The response must be non-null, because its networkTimeMs is read right away.
         */
        public Builder(NetworkResponse response, String tag) {
            this.response = response;
            // startTime is read from response.networkTimeMs when the builder is constructed, not
            // when build() runs.
            this.startTime = response.networkTimeMs;
            this.tag = tag;
        }

        /**
         * Optional; when it is never called, the error stays null.
         */
        public Builder setError(VolleyError error) {
            this.error = error;
            return this;
        }

        public RequestTracker build() {
            return new RequestTracker(this);
        }

    }

}
