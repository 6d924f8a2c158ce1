/*
 * Wraps one message string that is set only through the constructor and has no getter here.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class PhoneValidationError {
    private String message;

    public PhoneValidationError(String message){
        this.message = message;
    }
}
