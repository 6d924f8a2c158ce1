/*
 * Wraps a SaveyaMerchant array that is stored and returned as given, and is null until set.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class AllMerchants {
    private SaveyaMerchant[] merchants;

    public void setMerchants(SaveyaMerchant[] merchants) {
        this.merchants = merchants;
    }

    public SaveyaMerchant[] getMerchants() {
        return merchants;
    }
}
