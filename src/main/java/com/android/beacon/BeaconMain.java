/*
 * Forwards each public logging call to a core obtained from BeaconCoreFactory, rejecting
 * initialization with a null domain or context and parsing URL strings before they reach the core.
 */
package com.android.beacon;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class BeaconMain implements Beacon {

    /**
     * Obtained when the object is constructed; every method delegates to it.
     */
    BeaconCore core = BeaconCoreFactory.create();

    @Override
    public void flush() {
        core.flush();
    }

    @Override
    public void logEvent(String name) {
        core.logEvent(name);
    }

    @Override
    public void init(String shopDomain, String customString, boolean isProduction, Context appContext) {
        if(shopDomain != null && appContext != null) {
            // Exceptions from core initialization are swallowed, so init never throws to its
            // caller.
            try {
                core.init(shopDomain, customString, isProduction, appContext);
            }catch (Exception ignore){}

        }
        else{
            core.logDebug("RX_INFO","Cannot initialize class 'RiskifiedBeaconMain', parameters shopDomain and appContext cannot be null");
        }
    }

    @Override
    public void logUrl(String url) {
        // URLs are parsed and forwarded only once the core reports ready; otherwise a debug
        // message is logged.
        if (core.isReady()) {
            URL parsedUrl;
            // A string without a valid scheme, such as "example.com/page", is logged and not
            // forwarded.
            try {
                parsedUrl = new URL(url);
            } catch (MalformedURLException e) {
                core.logDebug("RX_DEBUG","Cannot log url: " + url);
                e.printStackTrace();
                return;
            }
            core.logUrl(parsedUrl);
        } else {
            core.logDebug("RX_DEBUG","Cannot log url, RXBeacon is not properly initialized");
        }
    }

}
