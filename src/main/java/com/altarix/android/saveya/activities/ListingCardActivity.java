/*
 * Form screen for listing a merchant's card for sale. onCreate takes the merchant and the card
 * offer from the intent extras "SM" and "OFF". onStart builds the menu and the form, registers a
 * receiver, and only then asks InventoryManager for the card's intake-field constraints; a
 * successful reply swaps in the server's field data and caps input lengths. Tapping the list
 * button copies the form onto the offer, appends it to the JSON array stored under "listings" in
 * MemoryOperator, and opens CartActivity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.CustomLengthWatcher;
import com.altarix.android.saveya.utils.interaction.listeners.ListCurrencyWatcher;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.IntakeFieldText;
import com.altarix.android.saveya.views.custom.ObserverButton;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListingCardActivity extends BaseActivity {

    /**
     * Set by inject in onCreate; the Gson is the IntakeGson-qualified instance used both for the
     * constraint reply and for the stored listings.
     */
    @Inject MemoryOperator memoryOperator;
    @Inject @Named("IntakeGson") Gson gson;
    @Inject InventoryManager inventoryManager;
    @Inject NumberFormat numberFormat;

    /**
     * Read from intent extras in onCreate; if an extra is missing, the value is null and onStart
     * throws when it reads the merchant name.
     */
    private SaveyaMerchant merchant;
    private CardOffer cardOffer;
    private IntakeFieldText cardNumberField;
    private IntakeFieldText pinField;
    private EditText listPriceInput;
    private Button tutorialButton;
    private ObserverButton listButton;

    private void setUpForm(){
        listButton = (ObserverButton)findViewById(R.id.btn_list_card);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveListing();
            }
        });
        TextView cardBalance = (TextView) findViewById(R.id.txt_balance);
        // The balance string is appended as is, so a balance of "25.00" displays as "Card Balance:
        // $25.00".
        cardBalance.setText("Card Balance: $" + cardOffer.getBalance());
        // Both watchers below share this observer and pass it the indices 0 and 1; the PIN field
        // gets no watcher.
        ConstraintObserver observer = new ConstraintObserver(2, listButton);
        cardNumberField = (IntakeFieldText) findViewById(R.id.input_card_number);
        TextView cardNumberLabel = (TextView)findViewById(R.id.label_card_number);
        cardNumberField.addTextChangedListener(new CustomLengthWatcher(cardNumberField, cardNumberLabel, observer, 0));
        pinField = (IntakeFieldText) findViewById(R.id.input_pin_number);
        listPriceInput = (EditText) findViewById(R.id.input_list_price);
        TextView listPriceLabel = (TextView)findViewById(R.id.label_list_price);
        TextView offerLabel = (TextView)findViewById(R.id.txt_offer);
        // The balance is parsed with Double.parseDouble, so a non-numeric balance string throws
        // NumberFormatException while the form is being built.
        listPriceInput.addTextChangedListener(new ListCurrencyWatcher(listPriceInput, listPriceLabel, offerLabel, cardOffer, observer, 1, Double.parseDouble(cardOffer.getBalance()), merchant.getListingCommission()));
        tutorialButton = (Button) findViewById(R.id.btn_tutorial);
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTutorial();
            }
        });
    }

    private BroadcastReceiver constraintReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "GetCardConstraints":
                    handleConstraints(intent);
                    break;
            }
        }
    };

    private void handleConstraints(Intent intent) {
        // A failed constraint request is dropped silently, and the fields keep the metadata they
        // already had.
        Throwable err = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (err != null) return;
        String json = intent.getStringExtra("JS");
        // Gson returns null when the "JS" extra is absent, which is why the null check guards
        // matchFields.
        IntakeFormField[] fields = gson.fromJson(json, IntakeFormField[].class);
        if (fields != null) matchFields(fields);
    }

    // Limits the input to the longest allowed length, unless a length of 0 is allowed.
    private void applyLengthFilter(IntakeFieldText field) {
        IntakeFormField dataField = field.getField();
        if (dataField.getOptions() != null) {
            // For example, options {16, 19} give a maximum length of 19, while {0, 16} apply no
            // filter at all. An empty options array makes Collections.max throw
            // NoSuchElementException.
            List<Integer> opts = new ArrayList<>(Arrays.asList(dataField.getOptions()));
            Integer max = Collections.max(opts);
            if (!opts.contains(0)) {
                InputFilter lengthFilter = new InputFilter.LengthFilter(max);
                InputFilter[] filters = { lengthFilter };
                // setFilters replaces any filters already on the field rather than adding to them.
                field.setFilters(filters);
            }
        }
    }

    private void matchFields(IntakeFormField[] dataf) {
        for (IntakeFormField fld : dataf) {
            // A server field matches when its name contains the current field's name as a
            // substring. After a match the field data is replaced, so later entries are compared
            // against the new name, and continue keeps one entry from also matching the PIN.
            if (fld.getFieldName().contains(cardNumberField.getField().getFieldName())) {
                cardNumberField.setField(fld);
                applyLengthFilter(cardNumberField);
                continue;
            }
            if (fld.getFieldName().contains(pinField.getField().getFieldName())) {
                pinField.setField(fld);
                applyLengthFilter(pinField);
            }
        }
    }

    private void saveListing() {
        // The merchant's name and logo and the entered card number, PIN and price are copied
        // onto the offer through these setters. The price loses its "$", so "$20.00" becomes
        // "20.00".
        cardOffer.setMerchantName(merchant.getName());
        cardOffer.setMerchantLogo(merchant.getLogoUrl());
        cardOffer.setAccountNumber(cardNumberField.getText().toString());
        cardOffer.setPin(pinField.getText().toString());
        cardOffer.setListingPrice(listPriceInput.getText().toString().replace("$", ""));

        // The stored listings are read back as a JSON array, and the new offer takes one extra
        // slot at the end; for example, 2 stored offers become an array of 3 with the new one at
        // index 2. When nothing is stored, the array holds only the new offer.
        String jsonListings = memoryOperator.getString("listings");
        CardOffer[] updatedCards;
        if (jsonListings != null) {
            CardOffer[] listedCards = gson.fromJson(jsonListings, CardOffer[].class);
            updatedCards = Arrays.copyOf(listedCards, listedCards.length + 1);
        }else {
            updatedCards = new CardOffer[1];
        }
        updatedCards[updatedCards.length-1] = cardOffer;

        Map<String, String> listingValue = new HashMap<>();
        String reValue = gson.toJson(updatedCards);
        listingValue.put("listings", reValue);
        // Only the "listings" key is written, and it carries the whole rewritten array.
        memoryOperator.putAll(listingValue);

        Intent intent = new Intent(this, CartActivity.class);
        // CartActivity receives the extra "LM" with the value 1.
        intent.putExtra("LM", 1);
        startActivity(intent);
    }

    private void showTutorial() {
        String msg = "Card Listings\n\n" +
                "Listing your card will display it for sale on our site.  When a user purchases your card, you will be paid the offer amount agreed upon for listing the card.  Providing the best discount on the listed card, will entice users to purchase YOUR card over the other listings.\n\n" +
                "Refer to the SaveYa terms and conditions during checkout for more details.";
        ModalHelper.newInstance().showMessage(this, msg);
    }

    private void loadCardConstraints() {
        // The "Card Info" tag and the "GetCardConstraints" action must match the filter built in
        // registerCardInfoReceiver for the reply to be delivered.
        String key = inventoryManager.registerRequest("Card Info", "GetCardConstraints");
        inventoryManager.loadIntakeFormFields(key, merchant.getCodeIntakeFormUrl());
    }

    /**
     * Must run before loadCardConstraints so the constraint result is not missed.
     */
    private void registerCardInfoReceiver() {

        IntentFilter filter3 = new IntentFilter("Card Info");
        filter3.addAction("GetCardConstraints");
        LocalBroadcastManager.getInstance(this).registerReceiver(constraintReceiver, filter3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        // Keeps card details out of screenshots and the recent apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        merchant = getIntent().getParcelableExtra("SM");
        cardOffer = getIntent().getParcelableExtra("OFF");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The menu is set up before the content is inflated, and the form is wired only after
        // inflation, since setUpForm looks up views from that layout.
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(merchant.getName())
                .withCartIcon());
        inflateContent(R.layout.activity_listing_card);
        setUpForm();
        registerCardInfoReceiver();
        loadCardConstraints();
        analyticsFacade.pushScreenView("Card Info");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver added in onStart, so a constraint reply that arrives after the
        // screen stops is ignored.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(constraintReceiver);
    }
}
