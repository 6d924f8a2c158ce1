/*
 * Static input checks, most of which take the widgets themselves. Each check reads the widget
 * text, marks the failing widget with setError and requestFocus, and returns a boolean, so callers
 * combine the results. The varargs checks stop at the first failure, so widgets after it keep
 * whatever error state they had. The validateNotEmpty methods return true when a field is empty,
 * while the others return true when the input passes. The string-only helpers at the end touch no
 * widgets.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.views.custom.IntakeFieldText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class FormValidator {

    public static boolean validateIntakeField(IntakeFieldText intakeField, TextView error) {
        boolean validated = true;
        if (intakeField.getField().isRequired()) {
            if (intakeField.getField().getOptions() != null) {
                // A 0 among the options means any non-empty text passes. Otherwise the text length
                // must equal one of the options, e.g. options 5 and 9 accept 5 or 9 characters but
                // reject 7.
                validated = Arrays.asList(intakeField.getField().getOptions()).contains(0) ? intakeField.getText().length() > 0 : Arrays.asList(intakeField.getField().getOptions()).contains(intakeField.getText().length());
                if (!Arrays.asList(intakeField.getField().getOptions()).contains(0))
                    showLengthError(intakeField, error);
            } else {
                // Without options, required just means at least one character. Fields that are not
                // required always pass.
                validated = intakeField.getText().toString().length() > 0;
            }
        }
        return validated;
    }

    /**
     * Returns true when an empty field is found. Layouts checked before it have their errors
     * cleared.
     */
    public static boolean validateNotEmptyLayouts(String error, TextInputLayout... textInputLayouts) {
        boolean isEmpty = false;
        for (TextInputLayout textInputLayout : textInputLayouts) {
            if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                textInputLayout.setError(error);
                textInputLayout.requestFocus();
                isEmpty = true;
                break;
            } else {
                textInputLayout.setError(null);
            }
        }
        return isEmpty;
    }

    /**
     * Same rule as the layout version, but it never clears errors on views that are filled in.
     */
    public static boolean validateNotEmptyViews(String error, TextView... textViews) {
        boolean isEmpty = false;
        for (TextView textView : textViews) {
            if (textView.getText().toString().isEmpty()) {
                textView.setError(error);
                textView.requestFocus();
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Returns true only when every layout matches Android's EMAIL_ADDRESS pattern. An empty
     * argument list also returns true.
     */
    public static boolean validateEmailLayouts(String error, TextInputLayout... textInputLayouts) {
        boolean isValid = false;
        for (TextInputLayout textInputLayout : textInputLayouts) {
            boolean emailIsValid = Patterns.EMAIL_ADDRESS.matcher(textInputLayout.getEditText().getText()).matches();
            if (!emailIsValid) {
                textInputLayout.setError(error);
                textInputLayout.requestFocus();
                return isValid;
            } else {
                textInputLayout.setError(null);
            }
        }
        isValid = true;
        return isValid;
    }

    public static boolean validateEmailViews(String error, TextView... textViews) {
        boolean isValid = false;
        for (TextView textView : textViews) {
            boolean emailIsValid = Patterns.EMAIL_ADDRESS.matcher(textView.getText()).matches();
            if (!emailIsValid) {
                textView.setError(error);
                textView.requestFocus();
                return isValid;
            }
        }
        isValid = true;
        return isValid;
    }

    public static boolean validatePhoneNumbers(TextInputLayout... numbers) {
        String USA_REGEX = "\\d{10}";
        Pattern r = Pattern.compile(USA_REGEX);
        boolean isValid = false;
        for (TextInputLayout number : numbers) {
            // Every non-digit is stripped first, so "(555) 123-4567" passes, while "+1 555 123
            // 4567" leaves eleven digits and fails.
            String editTextString = number.getEditText().getText().toString().replaceAll("\\D", "");
            if (!r.matcher(editTextString).matches()) {
                number.setError(number.getContext().getString(R.string.error_invalid_phone));
                number.requestFocus();
                return isValid;
            } else {
                number.setError(null);
            }
        }
        isValid = true;
        return isValid;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Passes only when every switch is on. It sets an error on the first switch that is off.
     */
    public static boolean validateChecked(String error, SwitchCompat... switchCompats){
        boolean isValid = false;
        for(SwitchCompat switchCompat : switchCompats){
            if(!switchCompat.isChecked()){
                switchCompat.setError(error);
                switchCompat.requestFocus();
                return isValid;
            }
        }
        isValid = true;
        return isValid;
    }

    public static boolean validateNoSpaces(String error, TextInputLayout textInputLayout){
        boolean valid;
        // Passes only when the trimmed text contains an inner space, e.g. "a b" passes and "ab" or
        // " ab " fails.
        if (!textInputLayout.getEditText().getText().toString().trim().contains(" ")) {
            textInputLayout.setError(error);
            valid = false;
        } else {
            textInputLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    public static boolean validateContainsSpace(String error, TextView textView){
        boolean valid;
        // Same rule as validateNoSpaces, but a previous error is left in place on success.
        if (!textView.getText().toString().trim().contains(" ")) {
            textView.setError(error);
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    public static boolean validateCardNumber(String error, TextInputLayout layout) {
        // Only spaces are removed. Any other non-digit makes parseInt throw NumberFormatException,
        // and empty text sums to 0 and passes.
        String cardNo = layout.getEditText().getText().toString().replace(" ", "");
        int sum = 0;
        boolean alternate = false;
        // Luhn check: walking from the rightmost digit, every second digit is doubled and the
        // total must be divisible by 10, e.g. "79927398713" sums to 70 and passes.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(cardNo.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // For a doubled digit from 10 to 18 this equals subtracting 9, e.g. 16 becomes
                    // 6 + 1 = 7.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        boolean isValid = (sum % 10 == 0);
        if (!isValid) {
            layout.setError(error);
            layout.requestFocus();
        } else {
            layout.setError(null);
        }
        return isValid;
    }

    public static boolean validateExpirationDates(String error, TextInputLayout... layouts) {
        boolean isValid = false;
        for (TextInputLayout layout : layouts) {
            String expirationDate = layout.getEditText().getText().toString();
            // Expects a month and a year separated by a slash, e.g. "03/2030". Input without a
            // slash fails, and non-numeric parts throw NumberFormatException.
            String[] expirationDateArray = TextUtils.split(expirationDate, "/");
            if (expirationDateArray.length < 2) {
                layout.setError(error);
                layout.requestFocus();
                return isValid;
            }
            // The year part is compared as a whole number with the four-digit calendar year, and
            // only on a match is the month checked.
            if (Integer.valueOf(expirationDateArray[1]) == Calendar.getInstance().get(Calendar.YEAR)) {
                // Calendar.MONTH counts from 0, hence the +1. In March it yields 3, so month 02
                // fails and 03 passes.
                if (Integer.valueOf(expirationDateArray[0]) < (Calendar.getInstance().get(Calendar.MONTH) + 1)) {
                    layout.setError(error);
                    layout.requestFocus();
                    return isValid;
                } else {
                    layout.setError(null);
                }
            }
        }
        isValid = true;
        return isValid;
    }

    public static boolean validateLength(String message, EditText editText, Integer... lengths) {
        boolean isValid;
        List<Integer> list  = new ArrayList<>(Arrays.asList(lengths));
        // The length must equal one of the given values exactly, and spaces count as characters.
        isValid = list.contains(editText.getText().length());
        if(!isValid){
            editText.setError(message);
            editText.requestFocus();
        }
        return isValid;
    }

    public static boolean validateMinLength(String message, TextInputLayout layout) {
        // The minimum is fixed at 5 characters here.
        boolean valid = layout.getEditText().getText().length() >= 5;
        if (!valid) {
            layout.setError(message);
            layout.requestFocus();
        } else {
            layout.setError(null);
        }
        return valid;
    }

    private static void showLengthError(IntakeFieldText intakeField, TextView error) {
        // Sorting turns options 9 and 5 into "5 or 9 or ". Cutting the last four characters
        // removes the trailing " or ".
        List<Integer> list = new ArrayList<>(Arrays.asList(intakeField.getField().getOptions()));
        Collections.sort(list);
        String lengthString = "";
        for (int x : list) {
            lengthString += x + " or ";
        }
        lengthString = TextUtils.substring(lengthString, 0, lengthString.length() - 4);
        error.setText(String.format(intakeField.getContext().getString(R.string.error_length_required), lengthString));
    }

    public static boolean isStrongPassword(String password) {
        String passwordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$";
        // The lookaheads require at least one lowercase letter, one uppercase letter and one
        // digit. The length must also be at least 9.
        return password.matches(passwordRegex) && password.length() >= 9;
    }

    public static boolean isValidPhone(String phoneNumber) {
        String cleanedNumber = phoneNumber.replaceAll("[^0-9]+", "");
        // The raw input must match Android's PHONE pattern, and the digits alone must number
        // exactly ten.
        return Patterns.PHONE.matcher(phoneNumber).matches() && cleanedNumber.length() == 10;
    }
}
