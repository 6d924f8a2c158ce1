/*
 * After each edit it checks the whole text with FormValidator.isValidPhone. It then sets three
 * things together: the field's bottom margin, the error label's visibility and the constraint's
 * required flag. Valid input gets a 16dp margin, a hidden label and required true; invalid input
 * gets no margin, a visible label and required false. It then notifies the observer with its
 * single FormConstraint, changed in place.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.utils.interaction.entities.FormConstraint;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;

import java.util.Observable;

/**
 * Reports to its ConstraintObserver slot whether the field holds a valid phone number, showing the
 * error label while it does not.
 */
public class PhoneWatcher extends Observable implements TextWatcher {

    private FormConstraint constraint = new FormConstraint();

    private final EditText editText;

    private final TextView errorView;

    public PhoneWatcher(EditText editText, TextView errorView, ConstraintObserver observer, int constraintId) {
        this.editText = editText;
        this.errorView = errorView;

        // As in PasswordWatcher, the id travels in the min-length field.
        constraint.setMinLength(constraintId);

        addObserver(observer);
    }

    private int getErrorMarginPx() {
        // Converted on every call from the field's own display metrics, e.g. 48 px at a density of
        // 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, editText.getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without setChanged, Observable would drop the notifyObservers call below.
        setChanged();

        if (FormValidator.isValidPhone(s.toString())) {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, getErrorMarginPx());
            // The cast needs the field's parent to give it MarginLayoutParams, otherwise it throws
            // ClassCastException. The params object is changed in place.
            errorView.setVisibility(View.GONE);
            constraint.setRequired(true);
        } else {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
        }

        // The observer always receives the same constraint object, whichever branch ran.
        notifyObservers(constraint);
    }
}
