/*
 * Immutable body holding a device id, a list of business strings and a container id.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

import java.util.List;

/**
 * The businesses a device was seen at.
 */
public class LocationData {
    private final String deviceId;
    private final List<String> businesses;
    private final String containerId;

    public LocationData(String deviceId, List<String> businesses, String containerId) {
        this.deviceId = deviceId;
        // The list is kept by reference, not copied, so any later change the caller makes to it
        // shows up in this object.
        this.businesses = businesses;
        this.containerId = containerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getBusinesses() {
        return businesses;
    }

    public String getContainerId() {
        return containerId;
    }
}
