/*
 * Builds a support ticket from a chosen topic, a message and a reply address and sends it through
 * UtilityManager. Each start resets the topic to the first of the support_topics array and fills
 * the address from the stored username. send checks the fields, posts the ticket as JSON and shows
 * progress; the receiver dismisses it on the SubmitTicket reply and handleResult shows the
 * server's error or the sent message. The topic dialog reports back through ListPickerListener.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.altarix.android.saveya.callbacks.ListPickerListener;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ListPickerDialog;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.views.builders.Menu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a message to customer support: a topic picked from a list, the message and the address
 * to answer to, the stored one when signed in.
 */
public final class CustomerSupportActivity extends BaseActivity implements ListPickerListener {

    @Inject
    UtilityManager utilityManager;
    @Inject
    MemoryOperator memoryOperator;

    private TextView topicText;
    private EditText messageInput;
    private EditText emailInput;
    /**
     * Kept so the listener callbacks can dismiss the dialog they came from.
     */
    private ListPickerDialog topicDialog;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any reply ends the progress shown by send, before its action is looked at.
            dismissProgress();
            switch (intent.getAction()) {
                case "SubmitTicket":
                    handleResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_activity_customer_support))
                .withCartIcon());
        inflateContent(R.layout.activity_customer_support);
        IntentFilter filter = new IntentFilter("CustomerSupport");
        filter.addAction("SubmitTicket");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        topicText = (TextView) findViewById(R.id.txt_support_topic);
        topicText.setText(getResources().getStringArray(R.array.support_topics)[0]);
        topicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopics();
            }
        });
        messageInput = (EditText) findViewById(R.id.input_support_message);
        emailInput = (EditText) findViewById(R.id.input_support_email);
        emailInput.setText(memoryOperator.getString("username"));
        findViewById(R.id.btn_support_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        analyticsFacade.pushScreenView("CustomerSupport");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending ticket is cancelled on stop, and the receiver is removed so a late reply is
        // not handled.
        utilityManager.cancelRequests("SubmitTicket");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void showTopics() {
        String[] topics = getResources().getStringArray(R.array.support_topics);
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.support_topic));
        // The dialog gets the count under listItemsLength and each topic keyed by its index, e.g.
        // "0" for the first.
        args.putInt("listItemsLength", topics.length);
        for (int i = 0; i < topics.length; i++) {
            args.putString(String.valueOf(i), topics[i]);
        }
        topicDialog = new ListPickerDialog();
        topicDialog.setArguments(args);
        topicDialog.show(getFragmentManager(), "SupportTopic");
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes the same array the dialog was built from, so it maps back to the topic
        // shown.
        topicText.setText(getResources().getStringArray(R.array.support_topics)[position]);
        topicDialog.dismiss();
    }

    @Override
    public void onCancel() {
        topicDialog.dismiss();
    }

    /**
     * Nothing is sent while the message or the address is missing or the address is not one.
     */
    private void send() {
        // Sending stops when validateNotEmptyViews returns true or validateEmailViews returns
        // false; each is given the error text for the views it checks.
        if (FormValidator.validateNotEmptyViews(getString(R.string.error_field_required), messageInput, emailInput)
                || !FormValidator.validateEmailViews(getString(R.string.error_invalid_email), emailInput)) {
            return;
        }
        JSONObject ticket = new JSONObject();
        try {
            ticket.put("topic", topicText.getText().toString());
            ticket.put("message", messageInput.getText().toString());
            ticket.put("email", emailInput.getText().toString());
        } catch (JSONException e) {
            // If a put fails, nothing is sent and no progress is shown.
            return;
        }
        // Progress is shown before the request so the reply's dismissProgress in the receiver
        // closes it.
        hideKeyboard();
        showProgress(getString(R.string.saving_information));
        String token = utilityManager.registerRequest("CustomerSupport", "SubmitTicket");
        utilityManager.submitTicket(token, ticket);
    }

    private void handleResult(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            // The error is taken as a VolleyError; when the manager yields no message the generic
            // one is shown.
            String message = utilityManager.getErrorMessage((VolleyError) error);
            showMessageDialog(this, message != null ? message : getString(R.string.error_generic));
        } else {
            // Only the message is cleared on success; topic and address stay for another ticket.
            messageInput.setText(null);
            showMessageDialog(this, getString(R.string.support_ticket_sent));
        }
    }
}
