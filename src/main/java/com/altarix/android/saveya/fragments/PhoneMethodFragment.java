/*
 * Shows the stored consumer phone number and lets the user ask for a verification token by SMS or
 * voice call. Tapping an option card sends a profile-verification request through accountManager
 * under the PhoneMethod action. The result returns as a local broadcast, which dismisses the
 * progress dialog and shows a success or failure modal. The edit button and the success modal both
 * act on the host's pager_phone_action_type pager: edit turns on the adapter's update mode, and
 * cancelling the success modal moves to page 1. onStart registers the receiver, fills in the
 * number and attaches the click listeners.
 */
package com.altarix.android.saveya.fragments;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.adapters.PhoneActionPagerAdapter;
import com.altarix.android.saveya.utils.networking.AccountManager;

public class PhoneMethodFragment extends InjectionAwareFragment {
    private TextView currentPhoneView;
    private CardView smsOption;
    private CardView ivrOption;
    private Button editButton;
    @Inject
    AccountManager accountManager;
    @Inject
    MemoryOperator memoryOperator;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((BaseActivity) getActivity()).dismissProgress();

            // Only the PhoneMethod action is handled, but the progress dialog above is dismissed
            // for any broadcast the filter lets through.
            switch (intent.getAction()) {
                case "PhoneMethod":
                    handleTokenResult(intent);
                    break;
            }
        }
    };

    public static PhoneMethodFragment newInstance() {
        return new PhoneMethodFragment();
    }

    private void handleTokenResult(Intent intent) {
        final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            ModalHelper.newInstance().showMessage(getActivity(), getString(R.string.phone_token_failure));
        } else {
            // The pager moves to page 1 only when this modal is cancelled, not when it is shown.
            ModalHelper.newInstance().showMessageWithCancel(getActivity(),
                    "Your token has been sent.  Please submit it once you receive it to verify your phone.",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            final ViewPager phonePagger = (ViewPager) getActivity().findViewById(R.id.pager_phone_action_type);
                            phonePagger.setCurrentItem(1, true);
                        }
                    });
        }
    }

    private void requestToken(String preference) {
        // When showPhoneNumber could not format the number, the view contains Not Available and no
        // request is sent; the user is asked to edit the phone info instead.
        if (currentPhoneView.getText().toString().contains("Not Available")) {
            ModalHelper.newInstance().showMessage(getActivity(), "Please edit your phone info");
        } else {
            ((BaseActivity) getActivity()).showProgress("Requesting Token");

            // registerRequest returns the name the verification call takes; its result arrives as
            // a PhoneMethod broadcast for the receiver registered in onStart.
            String consumerProfile = accountManager.registerRequest("Phone Method", "PhoneMethod");
            accountManager.verifyConsumerProfile(consumerProfile, preference);
        }
    }

    /**
     * Formats a 10-digit number as "(XXX) XXX-XXXX" below a "Phone Number:" label.
     */
    private String formatPhone(String phoneNumber) {
        // Each insert index counts the characters added before it: 5551234567 becomes
        // (555)1234567, then (555) 1234567, then (555) 123-4567, and finally the label and newline
        // go in front.
        StringBuilder s = new StringBuilder(phoneNumber);
        s.insert(0, "(");
        s.insert(4, ")");
        s.insert(5, " ");
        s.insert(9, "-");
        s.insert(0, "Phone Number: \n");

        return s.toString();
    }

    private void showPhoneNumber() {
        String formattedPhone;
        String phoneNumber = memoryOperator.getString("consumerPhoneNumber");
        // Only a stored value of exactly 10 characters is formatted; any other length shows Not
        // Available, which requestToken checks for.
        if (phoneNumber.length() == 10) {
            formattedPhone = formatPhone(phoneNumber);
            currentPhoneView.setText(formattedPhone);
        } else {
            currentPhoneView.setText("Phone Number: \n Not Available");
        }
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionPager();
            }
        });
    }

    /**
     * Turns on the pager adapter's update mode; PhoneNumberUpdateFragment turns it off after a
     * successful update.
     */
    private void showActionPager() {
        ViewPager phoneActionPager = (ViewPager) getActivity().findViewById(R.id.pager_phone_action_type);
        PhoneActionPagerAdapter adapter = (PhoneActionPagerAdapter) phoneActionPager.getAdapter();

        adapter.setUpdateMode(true);
    }

    private void bindOptionClicks() {
        // A card missing from the layout is skipped and gets no listener.
        if (smsOption != null) {
            smsOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestToken("sms");
                }
            });
        }

        if (ivrOption != null) {
            ivrOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestToken("ivr");
                }
            });
        }
    }

    private void registerBroadcastReceiver() {
        // Matches the PhoneMethod result action, plus a base action that onReceive ignores.
        final IntentFilter filter = new IntentFilter("Phone Method");
        filter.addAction("PhoneMethod");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_phone_method, container, false);

        currentPhoneView = (TextView) view.findViewById(R.id.current_phone);
        smsOption = (CardView) view.findViewById(R.id.option_sms);
        ivrOption = (CardView) view.findViewById(R.id.option_ivr);
        editButton = (Button) view.findViewById(R.id.btn_phone_edit);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBroadcastReceiver();
        showPhoneNumber();
        bindOptionClicks();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration in onStart, so each start registers the receiver once
        // and each stop removes it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
