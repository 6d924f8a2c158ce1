/*
 * A RelativeLayout that asks the hosting screen, on every touch, whether its child views may see
 * that touch.
 */
package com.altarix.android.saveya.utils.interaction.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.altarix.android.saveya.interfaces.BillingValidationListener;

/**
 * A form that stays locked while it shows the stored card: touches go to the form itself, whose
 * click offers to replace the card, instead of to its fields.
 */
public class UnlockableRelativeLayout extends RelativeLayout {

    public UnlockableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The hosting context must implement BillingValidationListener, or this cast throws
        // ClassCastException. Returning true hands the rest of the gesture to this layout's own
        // touch handling and cancels it for the children.
        return ((BillingValidationListener) getContext()).hasLoadedUserData();
    }
}
