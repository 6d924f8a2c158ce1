/*
 * Turns a failed Volley request into a one-line description (status, URL path, optional detail)
 * under the exception-message key, for AnalyticsFacade.pushException. Instances are made only
 * through the nested Builder, which requires the error and URL and leaves the detail optional.
 */
package com.altarix.android.saveya.utils.analytics;

import android.content.Context;

import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkException {

    private final VolleyError error;
    private final String requestUrl;
    private final String detail;

    private NetworkException(Builder builder) {
        this.error = builder.error;
        this.requestUrl = builder.requestUrl;
        this.detail = builder.detail;
    }

    private String describe() {
        return describeStatus() + " " + extractPath() + " " + detail;
    }

    private String extractPath() {
        Pattern p = Pattern.compile("(?<=.com).*");
        Matcher m = p.matcher(requestUrl);
        if (m.find()) {
            return m.group();
        } else {
            return null;
        }
    }

    private String describeStatus() {
        // networkResponse.statusCode is used only when networkResponse exists and the value is
        // non-zero. Otherwise the error's toString() is used.
        if (error.networkResponse != null && error.networkResponse.statusCode != 0) {
            return String.valueOf(error.networkResponse.statusCode);
        }
        return error.toString();
    }

    public Map<String, Object> toMap(Context context) {
        return DataLayer.mapOf(context.getString(R.string.tag_manager_macro_exception_message), describe());
    }

    public static class Builder {

        private final VolleyError error;
        private final String requestUrl;
        /**
         * Defaults to an empty string, so a missing detail adds only a space to the description
         * rather than the text "null".
         */
        private String detail = "";


        public Builder(VolleyError error, String requestUrl) {
            this.error = error;
            this.requestUrl = requestUrl;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public NetworkException build() {
            return new NetworkException(this);
        }

    }

}
