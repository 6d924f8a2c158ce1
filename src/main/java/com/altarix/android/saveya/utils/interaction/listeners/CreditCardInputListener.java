/*
 * Shows a card-brand icon at the end of an EditText, chosen by the first character typed, and
 * converts between first digits and brand name strings. Text changes drive updateCardIcon through
 * onTextChanged and afterTextChanged. setCardType sets the same icon from a stored brand name
 * instead of typed text.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.altarix.android.saveya.config.prod.R;

public class CreditCardInputListener implements TextWatcher {

    private EditText editText;

    private Context context;

    public CreditCardInputListener(Context context, EditText editText) {
        // The application context is used only to load drawables, so the listener does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if (s.length() > 0) {
            // getNumericValue returns -1 for non-digits and 10 or more for letters, so both fall
            // through to the blank icon.
            int first = Character.getNumericValue(s.charAt(0));
            updateCardIcon(first);
        } else if (s.length() == 0) {
            updateCardIcon(0);
        }

    }

    private void updateCardIcon(int firstNumber) {

        Drawable cardIcon;

        // Digits 3 to 6 pick a brand, and any other value picks the blank icon; "4111" gives 4 and
        // the Visa drawable.
        switch (firstNumber) {

            case 3: //American Express
                cardIcon = context.getResources().getDrawable(R.drawable.ic_amex);
                break;
            case 4: //VISA
                cardIcon = context.getResources().getDrawable(R.drawable.ic_visa);
                break;
            case 5: //MASTERCARD
                cardIcon = context.getResources().getDrawable(R.drawable.ic_mastercard);
                break;
            case 6: //DISCOVER
                cardIcon = context.getResources().getDrawable(R.drawable.ic_discover);
                break;
            default:    //DEFAULT
                cardIcon = context.getResources().getDrawable(R.drawable.ic_blank);
                break;

        }

        // Puts the icon in the right-hand compound slot at its intrinsic size and clears the other
        // slots.
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, cardIcon, null);
        editText.invalidate();

    }

    /**
     * cardNumber must be non-null. The result is null for an empty string or for a first character
     * outside 3 to 6.
     */
    public static String detectCardType(String cardNumber) {
        String cardType = null;

        if (cardNumber.startsWith("3")) {
            cardType = "american_express";
        } else if (cardNumber.startsWith("4")) {
            cardType = "visa";
        } else if (cardNumber.startsWith("5")) {
            cardType = "master_card";
        } else if (cardNumber.startsWith("6")) {
            cardType = "discover";
        }

        return cardType;
    }

    /**
     * Maps each brand string back to the digit that updateCardIcon expects; an unknown non-null
     * string leaves the current icon as it is.
     */
    public void setCardType(String cardType) {

        if (cardType == null) {
            updateCardIcon(0);
        } else {
            if (cardType.equals("american_express")) {
                updateCardIcon(3);
            }

            if (cardType.equals("visa")) {
                updateCardIcon(4);
            }

            if (cardType.equals("master_card")) {
                updateCardIcon(5);
            }

            if (cardType.equals("discover")) {
                updateCardIcon(6);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Repeats the onTextChanged update so that the icon matches the final edited text.
        if (s.length() > 0) {
            int first = Character.getNumericValue(s.charAt(0));
            updateCardIcon(first);
        } else if (s.length() == 0) {
            updateCardIcon(0);
        }
    }

}
