/*
 * Groups wallet entries by merchant id in a LinkedHashMap, so iterating the map follows the order
 * in which each id was first put.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The consumer's codes, one entry per merchant id, in the order the merchants first appear.
 */
public class Wallet {
    private final Map<String, WalletEntry> entries = new LinkedHashMap<>();

    public Map getEntries() {
        return entries;
    }

    /**
     * A repeated merchant id replaces the earlier entry but keeps that id's original place in
     * iteration order.
     */
    public void putEntry(String merchantId, WalletEntry entry) {
        entries.put(merchantId, entry);
    }
}
