/*
 * Immutable body holding a code, its pin, a value and a currency, all strings set together in the
 * constructor.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

/**
 * A card the consumer keeps for their own use: its number, PIN, balance and barcode.
 */
public class PersonalUseCode {
    private final String code;
    private final String pin;
    /**
     * The value is kept as a string, so nothing here parses or rounds it; the text stays exactly
     * as the caller formatted it.
     */
    private final String value;
    private final String currency;

    public PersonalUseCode(String code, String pin, String value, String currency) {
        this.code = code;
        this.pin = pin;
        this.value = value;
        this.currency = currency;
    }

    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
