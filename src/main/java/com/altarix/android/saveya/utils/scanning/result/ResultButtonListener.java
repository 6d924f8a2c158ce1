/*
 * Forwards a click to a ScanResultHandler with the button index fixed at construction, so each
 * result button gets its own listener instance.
 */
package com.altarix.android.saveya.utils.scanning.result;

import android.view.View;

public final class ResultButtonListener implements View.OnClickListener {

    private final ScanResultHandler handler;
    private final int buttonIndex;

    public ResultButtonListener(ScanResultHandler handler, int buttonIndex) {
        this.handler = handler;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View view) {
        handler.handleButtonPress(buttonIndex);
    }
}
