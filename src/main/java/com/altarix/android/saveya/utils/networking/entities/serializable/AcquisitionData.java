/*
 * Immutable request body with a single acquisition source string, fixed in the constructor and
 * returned by its getter.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * What a sell batch confirmation carries: the device session id.
 */
public class AcquisitionData {
    private final String acquisitionSource;

    public AcquisitionData(String acquisitionSource) {
        this.acquisitionSource = acquisitionSource;
    }

    public String getAcquisitionSource() {
        return acquisitionSource;
    }
}
