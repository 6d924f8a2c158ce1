/*
 * Checks a currency amount field on every edit and reports the result to a ConstraintObserver. The
 * text must first match a two-decimal format and then reach a 1.00 minimum. Either failure shows
 * an error message and removes the field's bottom margin, while a pass hides the message and sets
 * a 16dp margin. The FormConstraint sent after each edit carries this field's slot index and pass
 * flag.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.FormConstraint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Observable;

public class CurrencyWatcher extends Observable implements TextWatcher {

    private FormConstraint constraint = new FormConstraint();

    private final EditText editText;

    private final TextView errorView;

    private final BigDecimal minimumAmount = new BigDecimal("1.00");

    public CurrencyWatcher(EditText editText, TextView errorView, ConstraintObserver observer, int constraintId) {
        this.editText = editText;
        this.errorView = errorView;

        // minLength holds this watcher's slot index in the ConstraintObserver.
        constraint.setMinLength(constraintId);

        addObserver(observer);
    }

    private int getErrorMarginPx() {
        // 16dp in pixels, for example 32 at density 2.0; it is applied only while the error view
        // is hidden.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, editText.getContext().getResources().getDisplayMetrics());
    }

    private void validateMinimum(String amount) {
        // The accepted format allows thousands separators, which BigDecimal cannot parse
        BigDecimal current = new BigDecimal(amount.replace(",", ""));
        // The format check guarantees exactly two decimals, so UNNECESSARY never has to round
        // here.
        current = current.setScale(2, RoundingMode.UNNECESSARY);

        // Amounts below 1.00 fail, such as "0.99" or any negative value, while exactly "1.00"
        // passes.
        if (current.compareTo(minimumAmount) == -1) {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
            errorView.setText(errorView.getContext().getString(R.string.currency_min_error));

        } else {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, getErrorMarginPx());
            errorView.setVisibility(View.GONE);
            constraint.setRequired(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Observable delivers notifyObservers only after setChanged, so this call must come first.
        setChanged();

        // The pattern takes an optional sign, one to three digits, further groups of three with
        // optional commas, and exactly two decimals. "1,234.56" and "1234.56" pass; "12.5" and
        // "1,23.00" fail.
        if (s.toString().matches("^[+-]?[0-9]{1,3}(?:,?[0-9]{3})*\\.[0-9]{2}$")) {
            validateMinimum(s.toString());
        } else {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
            errorView.setText(errorView.getContext().getString(R.string.currency_form_error));
        }

        notifyObservers(constraint);
    }
}
