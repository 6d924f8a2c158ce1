/*
 * Lets the user type a phone verification code, submits it through AccountManager, and shows the
 * outcome in a dialog. Tapping the submit button shows a progress indicator, registers a request
 * under the "Phone Token" and "SubmitToken" names, and calls verifyPhoneCode. The result comes
 * back as a local broadcast. The receiver is registered in onStart and removed in onStop, so
 * results are handled only while the fragment is started. The host activity must be a
 * BaseActivity, because both progress calls cast to it.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.activities.BaseActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.EmptyWatcher;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.views.custom.ObserverButton;

public class PhoneTokenFragment extends InjectionAwareFragment {

    public static PhoneTokenFragment newInstance() {
        return new PhoneTokenFragment();
    }

    @Inject
    AccountManager accountManager;


    private ObserverButton submitButton;
    private EditText tokenInput;

    /**
     * Dismisses the progress indicator for either registered action, but only the "SubmitToken"
     * action goes on to show a result; a "Phone Token" broadcast only closes the progress.
     */
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((BaseActivity) getActivity()).dismissProgress();
            switch (intent.getAction()) {
                case "SubmitToken":
                    showSubmitResult(intent);
                    break;
            }
        }
    };

    private void showSubmitResult(Intent intent) {
        Log.d("Submit TOKEN", "CALLEd");
        // The ERROR extra carries any failure as a Serializable; whether it is present alone
        // selects the failure message, and its contents are not shown to the user.
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            ModalHelper.newInstance().showMessage(getActivity(), getString(R.string.phone_token_submit_failure));
        } else {
            ModalHelper.newInstance().showMessageWithCancel(getActivity(),
                    "Your phone was successfully verified.", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Runs both for the OK button and for a back or outside-touch cancel.
                            // The activity finishes only when it was started with an "LM" extra;
                            // otherwise the user stays on this screen.
                            if(getActivity().getIntent().hasExtra("LM")) {
                                getActivity().finish();
                            }
                        }
                    });

        }
    }

    private void submitToken() {
        String token = tokenInput.getText().toString();
        ((BaseActivity)getActivity()).showProgress("Submitting Token");
        // The returned key is passed to verifyPhoneCode, and the reply is expected as a broadcast
        // with the "SubmitToken" action that tokenReceiver handles; accountManager must already be
        // injected by this point.
        String key = accountManager.registerRequest("Phone Token", "SubmitToken");
        accountManager.verifyPhoneCode(key, token);
    }

    private void registerTokenReceiver() {
        IntentFilter networkIntentFilter  = new IntentFilter("Phone Token");
        networkIntentFilter.addAction("SubmitToken");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tokenReceiver, networkIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.phone_token_form, container, false);
        submitButton = (ObserverButton) view.findViewById(R.id.btn_token_update);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitToken();
            }
        });
        ConstraintObserver constraintObserver = new ConstraintObserver(1, submitButton);
        tokenInput = (EditText) view.findViewById(R.id.input_phone_token);
        TextView tokenTv = (TextView) view.findViewById(R.id.label_token);
        // The watcher on the token field reports to the ConstraintObserver built around the submit
        // button, and the token label is passed along with it.
        tokenInput.addTextChangedListener(new EmptyWatcher(tokenInput, tokenTv, constraintObserver, 0));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerTokenReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tokenReceiver);
    }
}
