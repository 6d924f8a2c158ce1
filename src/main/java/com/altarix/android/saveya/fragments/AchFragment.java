/*
 * Collects a bank account holder's first and last name, routing and account numbers and account
 * type in five fields. Once the check passes, it builds an AchData from them and hands it to the
 * hosting AcquisitionPaymentsActivity. The fields are bound in onCreateView and read only when the
 * complete button is tapped.
 */
package com.altarix.android.saveya.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.activities.AcquisitionPaymentsActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;

/**
 * A bank account (ACH) to be paid by, handed to AcquisitionPaymentsActivity to save.
 */
public class AchFragment extends InjectionAwareFragment {

    private TextView firstNameInput;
    private TextView lastNameInput;
    private TextView routingInput;
    private TextView accountInput;
    private TextView accountTypeInput;

    public static AchFragment newInstance() {
        return new AchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ach_data, container, false);
        firstNameInput = (TextView) view.findViewById(R.id.input_ach_first_name);
        lastNameInput = (TextView) view.findViewById(R.id.input_ach_last_name);
        routingInput = (TextView) view.findViewById(R.id.input_ach_routing_number);
        accountInput = (TextView) view.findViewById(R.id.input_ach_account_number);
        accountTypeInput = (TextView) view.findViewById(R.id.input_ach_account_type);
        // The listener reads the fields at tap time, so the submitted values are whatever is typed
        // when the button is pressed.
        view.findViewById(R.id.btn_ach_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when validateNotEmptyViews returns false; the same
                // required-field message is passed for all five fields.
                if (!FormValidator.validateNotEmptyViews(getString(R.string.error_field_required),
                        firstNameInput, lastNameInput, routingInput, accountInput, accountTypeInput)) {
                    ((AcquisitionPaymentsActivity) getActivity()).submitAchData(createAchData());
                }
            }
        });
        return view;
    }

    /**
     * AchData keeps the slots AchDataSerializer reads: the first name in accountNumber, the last
     * name in routingNumber, the account number in bankName, the routing number in accountType and
     * the account type in holderName.
     */
    private AchData createAchData() {
        return new AchData()
                .setAccountNumber(firstNameInput.getText().toString())
                .setRoutingNumber(lastNameInput.getText().toString())
                .setBankName(accountInput.getText().toString())
                .setAccountType(routingInput.getText().toString())
                .setHolderName(accountTypeInput.getText().toString());
    }
}
