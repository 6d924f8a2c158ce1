/*
 * Wraps the merchants found by a search. The getter returns the same array that was set, which may
 * be null.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Merchants found by a search.
 */
public class SearchResult {
    private SaveyaMerchant[] merchants;

    public void setMerchants(SaveyaMerchant[] merchants) {
        this.merchants = merchants;
    }

    public SaveyaMerchant[] getMerchants() {
        return merchants;
    }
}
