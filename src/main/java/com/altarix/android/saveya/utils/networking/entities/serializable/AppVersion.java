/*
 * Immutable one-field body holding a version string, set by the constructor and read through
 * getVersion.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * An app version to check against the server's minimum.
 */
public class AppVersion {
    private final String version;

    public AppVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
