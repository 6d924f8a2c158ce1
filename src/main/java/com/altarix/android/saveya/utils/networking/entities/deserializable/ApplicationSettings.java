/*
 * Holds one setting as a name and value pair of strings. Both can be set, but neither has a getter
 * here.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class ApplicationSettings {
    private String settingName;
    private String settingValue;

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
