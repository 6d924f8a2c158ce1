/*
 * Plain holder for a field's minimum length and required flag, which default to 0 and false.
 * Nothing here enforces them.
 */
package com.altarix.android.saveya.utils.interaction.entities;

public class FormConstraint {

    private int minLength;

    private boolean required;

    public int getMinLength() {
        return this.minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return this.required;
    }
}
