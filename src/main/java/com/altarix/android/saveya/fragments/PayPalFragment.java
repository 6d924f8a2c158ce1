/*
 * Collects a PayPal account's first name, last name and email and hands them to the hosting
 * activity. The complete button runs submit, which validates the form. Only if the form passes
 * does it build a PayPalData from the three fields and pass it to savePayPalData on the host,
 * which must be an AcquisitionPaymentsActivity.
 */
package com.altarix.android.saveya.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altarix.android.saveya.activities.AcquisitionPaymentsActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;

public class PayPalFragment extends Fragment {

    private TextView firstNameInput;
    private TextView lastNameInput;
    private TextView emailInput;

    public static PayPalFragment newInstance() {
        return new PayPalFragment();
    }

    private void submit() {
        if (isFormValid()) {
            ((AcquisitionPaymentsActivity) getActivity()).savePayPalData(createPayPalData());
        }
    }

    private PayPalData createPayPalData() {
        // The constructor takes email first, then first name, then last name, which is not the
        // form's field order.
        return new PayPalData(emailInput.getText().toString(),
                firstNameInput.getText().toString(),
                lastNameInput.getText().toString());
    }

    private boolean isFormValid() {
        // validateNotEmptyViews is negated, so a true result from it counts as a failure. The
        // email check runs only when the empty check passes, because && stops at the first false.
        return !FormValidator.validateNotEmptyViews(getString(R.string.error_field_required),
                firstNameInput,
                lastNameInput,
                emailInput) &&
                FormValidator.validateEmailViews(getString(R.string.error_invalid_email),
                        emailInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_paypal_data, container, false);

        firstNameInput = (TextView) view.findViewById(R.id.input_paypal_first_name);
        lastNameInput = (TextView) view.findViewById(R.id.input_paypal_last_name);
        emailInput = (TextView) view.findViewById(R.id.input_paypal_email);

        final Button completeButton = (Button) view.findViewById(R.id.btn_paypal_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        return view;
    }

}
