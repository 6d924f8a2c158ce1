/*
 * Wraps a SaveyaMerchant array that is kept and returned by reference, and is null until set.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class FeaturedMerchantCollection {
    private SaveyaMerchant[] merchants;

    public void setMerchants(SaveyaMerchant[] merchants) {
        this.merchants = merchants;
    }

    public SaveyaMerchant[] getMerchants() {
        return merchants;
    }
}
