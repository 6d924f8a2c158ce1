/*
 * Collects a title and up to six per-field error strings, then joins them into one display
 * message.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A refused registration: the server's message and the errors of each refused field.
 */
public class RegistrationError {
    private String errorTitle;
    /**
     * Each setter owns one fixed slot: username 0, password 1, first name 2, last name 3, phone 4,
     * signup device phone 5. Slot order sets the order of lines in getMessage. A second call for
     * the same field overwrites its slot.
     */
    private String[] errorDetails = new String[6];

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setUsernameErrors(String detail) {
        errorDetails[0] = detail;
    }

    public void setPasswordErrors(String detail) {
        errorDetails[1] = detail;
    }

    public void setFirstNameErrors(String detail) {
        errorDetails[2] = detail;
    }

    public void setLastNameErrors(String detail) {
        errorDetails[3] = detail;
    }

    public void setPhoneNumberErrors(String detail) {
        errorDetails[4] = detail;
    }

    public void setSignupDevicePhoneNumberErrors(String detail) {
        errorDetails[5] = detail;
    }

    /**
     * The title followed by each field's errors on lines of their own; null when there is neither.
     */
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        if (errorTitle != null) {
            message.append(errorTitle);
        }
        for (String detail : errorDetails) {
            if (detail != null) {
                // A newline goes before a detail only when some text already exists. For example,
                // title "Failed", username "taken" and phone "bad" give "Failed\ntaken\nbad"; with
                // no title the result is "taken\nbad".
                message.append(message.length() > 0 ? "\n" : "").append(detail);
            }
        }
        return message.length() > 0 ? message.toString() : null;
    }
}
