/*
 * After each edit it checks the whole text with FormValidator.isStrongPassword and shows or hides
 * the error label. It then sends its single FormConstraint to the observer with required set to
 * the result. The observer gets the same object each time, changed in place.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.altarix.android.saveya.utils.interaction.entities.FormConstraint;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;

import java.util.Observable;

/**
 * Reports to its ConstraintObserver slot whether the password is strong enough, showing the
 * error label while it is not. Unlike the other watchers it has no field to move.
 */
public class PasswordWatcher extends Observable implements TextWatcher {

    /**
     * The constructor's id is kept in this object's min-length field, which is how the observer
     * receives it.
     */
    private FormConstraint constraint = new FormConstraint();

    private final TextView errorView;

    public PasswordWatcher(TextView errorView, ConstraintObserver observer, int constraintId) {
        this.errorView = errorView;

        constraint.setMinLength(constraintId);

        addObserver(observer);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // java.util.Observable skips notifyObservers unless setChanged came first.
        setChanged();

        boolean strong = FormValidator.isStrongPassword(s.toString());
        errorView.setVisibility(strong ? View.GONE : View.VISIBLE);
        // Here required carries the result: true means the password passed.
        constraint.setRequired(strong);

        notifyObservers(constraint);
    }
}
