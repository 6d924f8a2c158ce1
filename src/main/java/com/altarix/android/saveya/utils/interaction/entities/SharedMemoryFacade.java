/*
 * Implements MemoryOperator over one SharedPreferences instance. Reads default to null for strings
 * and false for booleans, and every write is committed synchronously. storeValues wipes the store
 * but keeps selected string keys and the remember-me flag. hasValuesAndValidDate checks that keys
 * exist and that a stored expiration, parsed with the injected date format, is still in the
 * future.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.content.SharedPreferences;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class SharedMemoryFacade implements MemoryOperator {

    private SharedPreferences preferences;
    private SimpleDateFormat dateFormat;

    public SharedMemoryFacade(SharedPreferences preferences, SimpleDateFormat dateFormat) {
        this.preferences = preferences;
        this.dateFormat = dateFormat;
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the write finishes.
        preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public void storeValues(String rememberMeFlag, String... values) {
        Map<String, String> savedValues = new HashMap<>();
        // Read before the clear below, which would otherwise erase it before it is written back.
        boolean rememberMe = getBoolean(rememberMeFlag);
        for (String value : values) {
            // Keys holding a non-string value make getString throw ClassCastException, and absent
            // keys are simply not kept.
            String storedValue = getString(value);
            if(storedValue != null) {
                savedValues.put(value, storedValue);
            }
        }
        // Removes every key, including ones not listed. The keys copied above and the flag are
        // then written back, so preserving "token" and "email" leaves just those two plus the
        // flag.
        preferences.edit().clear().commit();
        putAll(savedValues);
        putBoolean(rememberMeFlag, rememberMe);
    }

    @Override
    public void putAll(Map<String, String> keysAndValues) {
        for (Map.Entry<String, String> keyAndValue : keysAndValues.entrySet()) {
            // One commit per entry, so a failure partway through leaves the earlier entries
            // written.
            preferences.edit().putString(keyAndValue.getKey(), keyAndValue.getValue()).commit();
        }
    }

    @Override
    public void removeValues(String... values) {
        for (String value : values) {
            preferences.edit().remove(value).commit();
        }
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public boolean hasValuesAndValidDate(String expirationDate, String... values) {
        boolean valuesExist = true;
        for (String value : values) {
            if (preferences.getString(value, null) == null) {
                valuesExist = false;
                break;
            }
        }
        // A missing key short-circuits before the expiration is parsed. The expiration itself is
        // read as a string under the given key.
        return valuesExist && isNotExpired(preferences.getString(expirationDate, null));
    }

    /**
     * Returns false for null, unparsable or past values. An expiry equal to the current
     * millisecond also counts as expired.
     */
    public boolean isNotExpired(String expirationDate) {
        boolean isNotExpired = false;
        if (expirationDate != null) {
            try {
                long expiresAt = dateFormat.parse(expirationDate).getTime();
                if (System.currentTimeMillis() < expiresAt) {
                    isNotExpired = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isNotExpired;
    }
}
