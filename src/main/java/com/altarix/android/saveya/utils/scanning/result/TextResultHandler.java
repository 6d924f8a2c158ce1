/*
 * Handles a plain text scan with two buttons, cancel at index 0 and accept at index 1, whose
 * labels come from BUTTON_LABELS in that order.
 */
package com.altarix.android.saveya.utils.scanning.result;

import android.app.Activity;

import com.altarix.android.saveya.interfaces.ScanResultListener;
import com.altarix.android.saveya.config.prod.R;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public final class TextResultHandler extends ScanResultHandler {

    private static final int[] BUTTON_LABELS = new int[] {
            R.string.scanner_cancel_btn,
            R.string.scanner_accept_btn
    };

    public TextResultHandler(Activity activity,
                             ParsedResult result,
                             Result rawResult) {
        super(activity, result, rawResult);
    }

    @Override
    public int getButtonLabel(int index) {
        // The index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return BUTTON_LABELS[index];
    }

    @Override
    public int getButtonCount() {
        return BUTTON_LABELS.length;
    }

    @Override
    public void handleButtonPress(int index) {
        String display = getParsedResult().getDisplayResult();

        switch(index) {

            case 0:
                activity.finish();
                break;

            // Index 1 hands the display text to the activity, which must implement
            // ScanResultListener or the cast fails; indices other than 0 and 1 do nothing.
            case 1:
                ((ScanResultListener)activity).acceptResult(display);
                break;
        }
    }
}
