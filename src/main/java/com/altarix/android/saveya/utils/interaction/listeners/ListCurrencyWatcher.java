/*
 * Checks a card amount field against a format and a maximum and, while the format holds, shows and
 * stores the discounted offer for that amount. afterTextChanged calls validateInput, which either
 * records a format error or runs validateMaximum and then updateOffer. The FormConstraint is then
 * sent to the ConstraintObserver. The offer text and the CardOffer are updated whenever the format
 * passes, even when the amount is above the maximum.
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
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Observable;

public class ListCurrencyWatcher extends Observable implements TextWatcher {

    private FormConstraint constraint = new FormConstraint();

    private final EditText editText;

    private final TextView offerView;

    private final TextView errorView;

    private final CardOffer cardOffer;

    private final BigDecimal discountRate;

    private final BigDecimal maxAmount;

    public ListCurrencyWatcher(EditText editText, TextView errorView, TextView offerView, CardOffer cardOffer, ConstraintObserver observer, int constraintId, double max, BigDecimal offerRate) {
        this.editText = editText;
        this.offerView = offerView;
        this.errorView = errorView;
        this.cardOffer = cardOffer;
        // max may have at most two decimal places, or setScale with UNNECESSARY throws
        // ArithmeticException; 250.0 becomes 250.00.
        this.maxAmount = BigDecimal.valueOf(max).setScale(2, RoundingMode.UNNECESSARY);
        // offerRate is the fraction taken off the amount, and it must be non-null because
        // updateOffer multiplies by it.
        this.discountRate = offerRate;

        constraint.setMinLength(constraintId);

        addObserver(observer);
    }

    private int getErrorMarginPx() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, editText.getContext().getResources().getDisplayMetrics());
    }

    private void validateInput(Editable s) {
        // The pattern is the same as in CurrencyWatcher: optional sign, groups of three with
        // optional commas, exactly two decimals.
        if (s.toString().matches("^[+-]?[0-9]{1,3}(?:,?[0-9]{3})*\\.[0-9]{2}$")) {
            validateMaximum(s.toString());
            updateOffer(s.toString());
        } else {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
            errorView.setText(errorView.getContext().getString(R.string.currency_form_error));
        }
    }

    private void validateMaximum(String amount) {
        // The accepted format allows thousands separators, which BigDecimal cannot parse
        BigDecimal current = new BigDecimal(amount.replace(",", ""));
        current = current.setScale(2, RoundingMode.UNNECESSARY);

        // Only amounts strictly above maxAmount fail; an amount equal to it passes.
        if (current.compareTo(maxAmount) == 1) {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, 0);
            errorView.setVisibility(View.VISIBLE);
            constraint.setRequired(false);
            errorView.setText(errorView.getContext().getString(R.string.currency_max_error));
        } else {
            ((ViewGroup.MarginLayoutParams) editText.getLayoutParams()).setMargins(0, 0, 0, getErrorMarginPx());
            errorView.setVisibility(View.GONE);
            constraint.setRequired(true);
        }
    }

    private void updateOffer(String amount) {

        // The format check guarantees two decimals, so this setScale never needs to round.
        BigDecimal cardValue = new BigDecimal(amount.replace(",", "")).setScale(2, RoundingMode.UNNECESSARY);

        // The offer is the amount minus amount times rate, truncated to cents: 10.99 at a rate of
        // 0.15 gives 10.99 - 1.6485 = 9.3415, stored as 9.34.
        BigDecimal offerValue = cardValue.subtract(cardValue.multiply(discountRate)).setScale(2, RoundingMode.DOWN);

        // The offer string resource is used as a format pattern, with the truncated amount as its
        // argument.
        offerView.setText(String.format(errorView.getContext().getString(R.string.offer), offerValue.toString()));

        // The offerAmount field of CardOffer receives the offer as plain text, such as "9.61".
        cardOffer.setOfferAmount(offerValue.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setChanged must come before notifyObservers, or the ConstraintObserver is not called.
        setChanged();
        validateInput(s);

        notifyObservers(constraint);
    }
}
