/*
 * A single method, so any activity can host such a dialog.
 */
package com.altarix.android.saveya.interfaces;

/**
 * Host of a progress dialog that can be cancelled: stops the work the dialog waits for.
 */
public interface CancelCallback {

    void cancelWork();
}
