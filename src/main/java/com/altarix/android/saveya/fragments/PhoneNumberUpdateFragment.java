/*
 * Lets the user change the stored name and phone number. The update button is handed to a
 * ConstraintObserver with three slots, and watchers on the first name, last name and phone inputs
 * each report to one slot. Submitting strips non-digits from the phone, shows progress and sends
 * updateConsumerProfile through accountManager under the UpdatePhone action. The result comes back
 * as a local broadcast that dismisses the progress dialog and shows a modal. Cancelling the
 * success modal turns off update mode on the host pager's adapter, undoing PhoneMethodFragment's
 * edit button.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.adapters.PhoneActionPagerAdapter;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmptyWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.PhoneWatcher;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.views.custom.ObserverButton;

public class PhoneNumberUpdateFragment extends InjectionAwareFragment {
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText phoneInput;
    private ObserverButton updateButton;

    @Inject
    AccountManager accountManager;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((BaseActivity) getActivity()).dismissProgress();

            switch (intent.getAction()) {
                case "UpdatePhone":
                    handleUpdateResult(intent);
                    break;
            }
        }
    };

    public static PhoneNumberUpdateFragment newInstance() {
        return new PhoneNumberUpdateFragment();
    }

    private void handleUpdateResult(Intent intent) {
        final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            ModalHelper.newInstance().showMessage(getActivity(), getString(R.string.phone_number_update_failure));
        } else {
            // Update mode is turned off only when the success modal is cancelled; a failure leaves
            // the form in place.
            ModalHelper.newInstance().showMessageWithCancel(getActivity(),
                    "Your contact info was successfully updated.",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            final ViewPager phonePagger = (ViewPager) getActivity().findViewById(R.id.pager_phone_action_type);
                            final PhoneActionPagerAdapter adapter = (PhoneActionPagerAdapter) phonePagger.getAdapter();

                            adapter.setUpdateMode(false);
                        }
                    });
        }
    }

    private void submitUpdate() {
        // Keeps only digits, so (555) 123-4567 is sent as 5551234567, and a field with no digits
        // is sent as an empty string.
        final String processedPhoneNumber = phoneInput.getText().toString().replaceAll("[^0-9]+", "");

        ((BaseActivity) getActivity()).showProgress("Updating information");

        // registerRequest returns the name the update call takes; the result arrives as an
        // UpdatePhone broadcast.
        String consumerProfile = accountManager.registerRequest("Phone Number Update", "UpdatePhone");
        accountManager.updateConsumerProfile(consumerProfile, processedPhoneNumber, firstNameInput.getText().toString(), lastNameInput.getText().toString());
    }

    private void registerBroadcastReceiver() {
        final IntentFilter filter = new IntentFilter("Phone Number Update");
        filter.addAction("UpdatePhone");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.phone_number_form, container, false);

        updateButton = (ObserverButton) view.findViewById(R.id.btn_phone_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUpdate();
            }
        });

        // The observer gets a count of 3 and the update button; each watcher below reports under
        // its own index 0, 1 or 2, matching that count.
        final ConstraintObserver constraintObserver = new ConstraintObserver(3, updateButton);

        firstNameInput = (EditText) view.findViewById(R.id.input_phone_first_name);
        final TextView firstNameLabel = (TextView) view.findViewById(R.id.label_first_name);
        firstNameInput.addTextChangedListener(new EmptyWatcher(firstNameInput, firstNameLabel, constraintObserver, 0));

        lastNameInput = (EditText) view.findViewById(R.id.input_phone_last_name);
        final TextView lastNameLabel = (TextView) view.findViewById(R.id.label_last_name);
        lastNameInput.addTextChangedListener(new EmptyWatcher(lastNameInput, lastNameLabel, constraintObserver, 1));

        phoneInput = (EditText) view.findViewById(R.id.input_phone_update);
        final TextView phoneLabel = (TextView) view.findViewById(R.id.label_phone);
        // The phone field uses PhoneWatcher instead of EmptyWatcher, on slot 2.
        phoneInput.addTextChangedListener(new PhoneWatcher(phoneInput, phoneLabel, constraintObserver, 2));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so a result that arrives
        // while the fragment is stopped is not handled here.
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
