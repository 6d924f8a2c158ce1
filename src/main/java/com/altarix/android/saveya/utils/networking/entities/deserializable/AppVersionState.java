/*
 * Holds an update-required flag that defaults to false and has no getter here.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class AppVersionState {
    private boolean updateRequired;

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }
}
