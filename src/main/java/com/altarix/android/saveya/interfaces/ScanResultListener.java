/*
 * The scanning screen implements this; a handler calls acceptResult once it accepts a scan.
 */
package com.altarix.android.saveya.interfaces;

/**
 * A scanning screen: told the text a scan result handler accepted.
 */
public interface ScanResultListener {

    void acceptResult(String text);
}
