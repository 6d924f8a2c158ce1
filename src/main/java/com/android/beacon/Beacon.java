/*
 * Public contract for initializing logging, then recording events and URL strings and flushing
 * them.
 */
package com.android.beacon;

import android.content.Context;

public interface  Beacon {

    void flush();

    void logEvent(String eventName);

    void init(String shopDomain, String customString, boolean isProduction, Context appContext);

    void logUrl(String url);

}
