/*
 * Reports a list picker's outcome: the chosen item's index or a cancel.
 */
package com.altarix.android.saveya.callbacks;

/**
 * Host of a ListPickerDialog: receives the index of the item tapped, or the cancel.
 */
public interface ListPickerListener {

    void onItemSelected(int position);

    void onCancel();
}
