package com.altarix.android.saveya.utils.analytics;

import com.android.volley.i;
import com.android.volley.s;

import java.util.Map;

/**
 * Built through Builder. The error is optional and stays null unless setError is called.
 */
public class RequestTracker {

    private final s error;
    private final i request;
    private final long startTime;
    private final String tag;

    private RequestTracker(Builder builder) {
        this.request = builder.request;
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

        private final i request;
        private final long startTime;
        private final String tag;
        private s error;

        public Builder(i request, String tag) {
            this.request = request;
            // startTime is read from request.e when the builder is constructed, not when build()
            // runs.
            this.startTime = request.e;
            this.tag = tag;
        }

        public Builder setError(s error) {
            this.error = error;
            return this;
        }

        public RequestTracker build() {
            return new RequestTracker(this);
        }

    }

}
