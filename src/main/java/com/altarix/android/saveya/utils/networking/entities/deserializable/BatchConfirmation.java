/*
 * Holds a single batch reference string with a getter and a setter, and is null until set.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class BatchConfirmation {
    private String batchReference;

    public String getBatchReference() {
        return batchReference;
    }

    public void setBatchReference(String batchReference) {
        this.batchReference = batchReference;
    }
}
