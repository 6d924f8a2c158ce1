/*
 * Pairs one merchant with a list of its codes that only grows; both mutators return this, so calls
 * can be chained.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

import java.util.ArrayList;

/**
 * One merchant of the wallet and its codes.
 */
public class WalletEntry {
    private WalletMerchant merchant;
    private final ArrayList<WalletCode> codes = new ArrayList<>();

    public WalletEntry setMerchant(WalletMerchant merchant) {
        this.merchant = merchant;
        return this;
    }

    public WalletEntry addCode(WalletCode code) {
        codes.add(code);
        return this;
    }

    public WalletMerchant getMerchant() {
        return merchant;
    }

    public ArrayList<WalletCode> getCodes() {
        // Returns the live list rather than a copy, so any change the caller makes to it changes
        // this entry.
        return codes;
    }
}
