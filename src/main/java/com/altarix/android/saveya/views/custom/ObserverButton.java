/*
 * Bridges java.util.Observer to a button's enabled state.
 */
package com.altarix.android.saveya.views.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import java.util.Observable;
import java.util.Observer;

/**
 * A button that a ConstraintObserver enables only while every field of its form is valid. It
 * starts disabled, as no field has reported yet.
 */
public class ObserverButton extends AppCompatButton implements Observer {

    public ObserverButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    @Override
    public void update(Observable observable, Object allValid) {
        // The notification argument must be a Boolean; a null one fails on unboxing and any other
        // type fails the cast.
        setEnabled((Boolean) allValid);
    }
}
