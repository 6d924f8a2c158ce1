/*
 * On every edit, reports to a ConstraintObserver whether an intake field passes
 * FormValidator.validateIntakeField. A pass hides the error view and gives the field a 16dp bottom
 * margin. A failure shows the error view with no margin. The FormConstraint it sends carries this
 * watcher's slot index and pass flag.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.utils.interaction.entities.FormConstraint;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.views.custom.IntakeFieldText;

import java.util.Observable;

public class CustomLengthWatcher extends Observable implements TextWatcher {

    private FormConstraint constraint = new FormConstraint();

    private final IntakeFieldText field;

    private final TextView errorView;

    public CustomLengthWatcher(IntakeFieldText field, TextView errorView, ConstraintObserver observer, int constraintId) {
        this.field = field;
        this.errorView = errorView;

        // minLength carries the slot index that the ConstraintObserver uses.
        constraint.setMinLength(constraintId);

        addObserver(observer);
    }

    private int getErrorMarginPx() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, field.getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This must come before notifyObservers, which does nothing unless the Observable is
        // marked as changed.
        setChanged();

        // The validation reads the field and error view directly; the Editable s is not consulted.
        boolean validInput = FormValidator.validateIntakeField(field, errorView);

        if (!validInput) {
            ((ViewGroup.MarginLayoutParams) field.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
        } else {
            ((ViewGroup.MarginLayoutParams) field.getLayoutParams()).setMargins(0, 0, 0, getErrorMarginPx());
            errorView.setVisibility(View.GONE);
            constraint.setRequired(true);
        }

        notifyObservers(constraint);
    }
}
