/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), an analytics service that is not
 * served and whose containers come from a remote host. It keeps the called members only: the
 * data layer records every push, and containers are read from the bundled default resource.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

/**
 * The values of one container version.
 */
public class Container {

    private final Map<String, String> values;
    private final boolean isDefault;
    private final long lastRefreshTime;

    Container(Map<String, String> values, boolean isDefault, long lastRefreshTime) {
        this.values = values;
        this.isDefault = isDefault;
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * An unknown key reads as "", as in the real container.
     */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
