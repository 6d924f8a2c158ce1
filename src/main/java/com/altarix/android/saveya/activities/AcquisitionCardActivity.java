/*
 * A form for entering a card number and PIN against a merchant's offer; it then stores the offer
 * locally and opens the cart. onCreate reads the merchant and offer from intent extras. onStart
 * inflates the layout, wires the form, registers a local broadcast receiver and asks
 * InventoryManager for the merchant's intake form fields. The reply arrives as a
 * GetCardConstraints broadcast whose JSON array of fields replaces the inputs' field definitions
 * and length limits. Saving appends the offer to a JSON array kept under the offers key through
 * MemoryOperator.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;
import javax.inject.Named;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.CustomLengthWatcher;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.IntakeFieldText;
import com.altarix.android.saveya.views.custom.ObserverButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AcquisitionCardActivity extends BaseActivity {

    private ObserverButton addCardButton;

    @Inject MemoryOperator memoryOperator;
    /**
     * The same qualified Gson parses the intake fields and also reads and writes the persisted
     * offers array.
     */
    @Inject @Named("IntakeGson") Gson gson;
    @Inject InventoryManager inventoryManager;

    private IntakeFieldText cardNumberInput;
    private IntakeFieldText pinInput;
    private CardOffer offer;
    private SaveyaMerchant merchant;


    private void setUpForm() {
        addCardButton = (ObserverButton) findViewById(R.id.btn_add_card);
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOffer();
            }
        });
        // The PIN field gets no watcher here, so only the card-number field reports to this
        // observer.
        ConstraintObserver observer = new ConstraintObserver(1, addCardButton);

        cardNumberInput = (IntakeFieldText) findViewById(R.id.input_card_number);
        TextView cardNumberLabel = (TextView) findViewById(R.id.label_card_number);
        cardNumberInput.addTextChangedListener(new CustomLengthWatcher(cardNumberInput, cardNumberLabel, observer, 0));

        pinInput = (IntakeFieldText) findViewById(R.id.input_pin_number);

        TextView balanceLabel = (TextView) findViewById(R.id.txt_balance);
        balanceLabel.setText(String.format(getString(R.string.balance), offer.getBalance()));

        TextView offerLabel = ((TextView) findViewById(R.id.txt_offer));
        offerLabel.setText(String.format(getString(R.string.offer), offer.getOfferAmount()));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "GetCardConstraints":
                    handleConstraints(intent);
                    break;
            }
        }
    };

    private void handleConstraints(Intent intent) {
        // A reply carrying an error is ignored, so both inputs keep their current field
        // definitions and filters.
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error == null) {
            // Gson returns null for a null JSON string, which the check below covers.
            IntakeFormField[] ifs = gson.fromJson(intent.getStringExtra("JS"), IntakeFormField[].class);
            if (ifs != null) {
                applyConstraints(ifs);
            }
        }
    }

    private void applyLengthFilter(IntakeFieldText inputField) {
        IntakeFormField field = inputField.getField();
        // A field with no options gets no filter. The largest option becomes the maximum length
        // unless any option is 0. Options 16 and 19 give a limit of 19, while 0 and 16 leave the
        // input unfiltered. setFilters replaces any filters the input already had.
        if (field.getOptions() != null) {
            ArrayList<Integer> intArray = new ArrayList<>(Arrays.asList(field.getOptions()));
            Integer maxLength = Collections.max(intArray);
            if (!intArray.contains(0)) {
                inputField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            }
        }
    }

    private void applyConstraints(IntakeFormField[] intakeFields) {
        for (IntakeFormField field : intakeFields) {
            // An incoming field is matched when its name contains the input's current field name,
            // and the card number is checked first, so a name matching both goes to the card
            // number. Each input must already hold a field before constraints arrive. After
            // setField, later matches use the new field's name.
            if (field.getFieldName().contains(cardNumberInput.getField().getFieldName())) {
                cardNumberInput.setField(field);
                applyLengthFilter(cardNumberInput);
            } else if (field.getFieldName().contains(pinInput.getField().getFieldName())) {
                pinInput.setField(field);
                applyLengthFilter(pinInput);
            }
        }
    }

    // Appends the filled-in offer to the persisted offers and opens the cart.
    private void saveOffer() {
        offer.setMerchantName(merchant.getName());
        offer.setMerchantLogo(merchant.getLogoUrl());
        offer.setAccountNumber(cardNumberInput.getText().toString());
        offer.setPin(pinInput.getText().toString());

        CardOffer[] coArray;
        String persisted = memoryOperator.getString("offers");
        if (persisted != null) {
            CardOffer[] oldCos = gson.fromJson(persisted, CardOffer[].class);
            // The stored array is copied one slot longer and the new offer goes last. With two
            // stored offers the array has length 3 and the offer lands at index 2; with nothing
            // stored it has length 1.
            coArray = Arrays.copyOf(oldCos, oldCos.length + 1);
        } else coArray = new CardOffer[1];
        coArray[coArray.length - 1] = offer;
        Map<String, String> keyValue = new HashMap<>();
        String json = gson.toJson(coArray);
        keyValue.put("offers", json);
        // The whole array is written back under offers, replacing the earlier value.
        memoryOperator.putAll(keyValue);

        Intent intent = new Intent(this, CartActivity.class);
        intent.putExtra("LM", 1);
        startActivity(intent);
    }

    private void loadCardConstraints() {
        String action = "GetCardConstraints";
        // The request is registered under the Card Info filter name and the action the receiver
        // switches on.
        String token = inventoryManager.registerRequest("Card Info", action);
        inventoryManager.loadIntakeFormFields(token, merchant.getCodeIntakeFormUrl());
    }

    private void registerCardInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter("Card Info");
        intentFilter.addAction("GetCardConstraints");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        // FLAG_SECURE blocks screenshots of this window while the card number and PIN are entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Both extras must be present, because onStart and setUpForm dereference them.
        merchant = getIntent().getParcelableExtra("SM");
        offer = getIntent().getParcelableExtra("OFF");
    }

    @Override protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(merchant.getName()).withCartIcon());
        // The layout is inflated before setUpForm, whose view lookups would otherwise return
        // null.
        inflateContent(R.layout.activity_card_info);
        setUpForm();
        // The receiver is registered before the request is sent so the reply has a listener.
        registerCardInfoReceiver();
        loadCardConstraints();
        analyticsFacade.pushScreenView("Card Info");
    }

    @Override protected void onStop() {
        super.onStop();
        // Unregistering pairs with the registration in onStart, which registers again on every
        // start. A reply arriving while stopped is dropped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
