/*
 * Values are strings, except flags, which have their own put and get. putAll writes a batch, as
 * AuthenticationStateFacade does for each token and its expiry. Expiry checks go through
 * hasValuesAndValidDate. Keys are removed either one by one through removeValues or all at once,
 * except those kept, through storeValues.
 */
package com.altarix.android.saveya.interfaces;

import java.util.Map;

/**
 * Key-value store for the app's settings, tokens and links. SharedMemoryFacade is the one
 * implementation; a missing string reads as null and a missing flag as false.
 */
public interface MemoryOperator {

    String getString(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);

    void putAll(Map<String, String> keysAndValues);

    void removeValues(String... keys);

    /**
     * Clears everything but the given string keys and the remember-me flag.
     */
    void storeValues(String rememberMeFlag, String... keys);

    /**
     * True when every key holds a value and the date stored under expirationDate lies ahead.
     */
    boolean hasValuesAndValidDate(String expirationDate, String... keys);
}
