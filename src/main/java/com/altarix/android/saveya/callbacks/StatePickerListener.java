/*
 * Reports the state chosen in a state picker by its abbreviation.
 */
package com.altarix.android.saveya.callbacks;

/**
 * Host of a StatePicker dialog: receives the abbreviation of the state picked.
 */
public interface StatePickerListener {

    void onStateSelected(String abbreviation);
}
