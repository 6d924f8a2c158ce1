/*
 * Declares the two answers an alert reports to its host: one carrying no data and one carrying the
 * alert's values.
 */
package com.altarix.android.saveya.callbacks;

/**
 * Host of an AlertBuilder dialog: told which of its two buttons was tapped.
 */
public interface AlertCallback {

    void onNegative();

    /**
     * Receives the values given to AlertBuilder.buildAlert, unchanged.
     */
    void onPositive(String... values);
}
