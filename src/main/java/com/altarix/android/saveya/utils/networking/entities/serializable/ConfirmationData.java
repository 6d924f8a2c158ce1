/*
 * Immutable single-field body: a confirmation code string set in the constructor and returned
 * unchanged by its getter.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * What an order confirmation carries: the fraud beacon's session id.
 */
public class ConfirmationData {
    private final String confirmationCode;

    public ConfirmationData(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }
}
