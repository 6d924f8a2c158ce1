/*
 * Holds a decoded scan, its parsed form and the hosting activity, and defines the button contract
 * that subclasses fill in: a count, a label resource per index and an action per index. Callers
 * label buttons 0 to getButtonCount minus one and send presses back through handleButtonPress with
 * the same index, as ResultButtonListener does.
 */
package com.altarix.android.saveya.utils.scanning.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Base class for handling a scanned result and its action buttons.
 */
public abstract class ScanResultHandler {

    private static final String TAG = ScanResultHandler.class.getSimpleName();

    private static final String[] PHONE_TYPES = new String[] {
            "home",
            "work",
            "mobile"
    };
    private static final String[] PHONE_TYPES_ALL = new String[] {
            "home",
            "work",
            "mobile",
            "fax",
            "pager",
            "main",
    };
    private static final String[] EMAIL_TYPES = new String[] {
            "home",
            "work",
    };
    private static final int[] PHONE_TYPE_FLAGS = new int[] {
            1, 2, 4
    };
    private static final int[] DURATIONS_MONTHS = new int[] {
            1, 3, 2, 4, 6, 12
    };
    private static final int[] COUNT_OPTIONS = new int[] {
            1, 2
    };

    private final ParsedResult parsedResult;
    protected final Activity activity;
    private final Result rawResult;

    /**
     * Package-private, so only handlers in this package can extend it; activity is exposed to
     * subclasses so they can finish it or call back into it.
     */
    ScanResultHandler(Activity activity,
                      ParsedResult result,
                      Result rawResult) {
        this.parsedResult = result;
        this.activity = activity;
        this.rawResult = rawResult;
    }

    public final ParsedResult getParsedResult() {
        return parsedResult;
    }

    public abstract int getButtonLabel(int index);

    public abstract int getButtonCount();

    public abstract void handleButtonPress(int index);

    /**
     * Strips carriage returns from the parsed display text, so a value such as "a\r\nb" is shown
     * as "a\nb".
     */
    public CharSequence getDisplayText() {
        return parsedResult.getDisplayResult().replace("\r", "");
    }
}
