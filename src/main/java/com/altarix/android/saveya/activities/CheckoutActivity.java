/*
 * Drives a checkout screen for a cart of CardOffer items passed in the intent as listings and
 * offers. onCreate injects and copies the cart arrays, and onStart inflates the layout, registers
 * a local broadcast receiver and wires the buttons. It then either prompts for billing data or
 * fetches the seller to preselect a payment method. Each server call registers a request under the
 * Checkout tag with an action name, and the receiver routes the reply by that action to a handler,
 * dismissing the progress dialog first. Submitting creates a seller batch and then confirms it
 * with the returned batch reference. On success the stored cart is cleared and the user returns
 * home, while stored flags in MemoryOperator decide which verification rows appear and which
 * checks block submission.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;
import javax.inject.Named;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BatchConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Seller;
import com.altarix.android.saveya.utils.networking.entities.serializable.SellerBatch;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class CheckoutActivity extends BaseActivity {
    @Inject
    MemoryOperator memoryOperator;

    @Inject
    @Named("IntakeGson")
    Gson gson;

    @Inject
    InventoryManager inventoryManager;

    @Inject
    NumberFormat numberFormat;

    @Inject
    AccountManager accountManager;


    /**
     * Either array stays null when its intent extra is absent; the totals use listings when
     * present and ignore offers in that case.
     */
    private CardOffer[] offers;
    private CardOffer[] listings;

    /**
     * Null until a GetPaymentMethods reply parses without error; the chooser treats null as not
     * eligible.
     */
    private Seller seller;

    /**
     * Registered in onStart and unregistered in onStop, so replies that arrive while the activity
     * is stopped reach no handler.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog is dismissed before dispatch for any received action, including
            // the bare Checkout action the filter also admits, which matches no case.
            dismissProgress();

            switch (intent.getAction()) {
                case "CreateBatch":
                    handleCreateBatch(intent);
                    return;
                case "GetPaymentMethods":
                    handlePaymentMethods(intent);
                    return;
                case "ConfirmBatch":
                    handleConfirmBatch(intent);
                    return;
                case "VerifyEmail":
                    handleVerifyEmail(intent);
                    return;
                case "GetConsumerData":
                    handleConsumerData(intent);
                    return;
            }

        }
    };

    /**
     * Stays null until selectPaymentMethod runs; validateAndSubmit refuses to create a batch while
     * it is null.
     */
    private String paymentMethodId;

    private void loadCartItems() {
        Intent i = getIntent();

        // getParcelableArrayExtra yields a Parcelable[] whose runtime type cannot be cast to
        // CardOffer[], so the elements are copied one by one; an element that is not a CardOffer
        // makes arraycopy throw ArrayStoreException.
        Parcelable[] loadedListings = i.getParcelableArrayExtra("LIST");
        if (loadedListings != null) {
            listings = new CardOffer[loadedListings.length];
            System.arraycopy(loadedListings, 0, listings, 0, loadedListings.length);
        }

        Parcelable[] loadedOffers = i.getParcelableArrayExtra("OFF");
        if (loadedOffers != null) {
            offers = new CardOffer[loadedOffers.length];
            System.arraycopy(loadedOffers, 0, offers, 0, loadedOffers.length);
        }
    }

    private void handleConfirmBatch(Intent i) {
        Throwable t = (Throwable) i.getExtras().getSerializable("ERROR");

        if (t != null) {
            //Display error
            ModalHelper.newInstance().showMessage(this, getString(R.string.acquisition_failure));
        } else {
            //Display success
            ModalHelper.newInstance().showMessageWithCancel(this, getString(R.string.acquisition_success), new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                    // Clears whichever stored cart this checkout came from: listings when the
                    // intent carried any, otherwise offers.
                    if (listings != null) {
                        memoryOperator.removeValues(new String[]{"listings"});
                    } else {
                        memoryOperator.removeValues(new String[]{"offers"});
                    }

                    Intent i = new Intent(CheckoutActivity.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task and starts
                    // HomeActivity in it, so Back cannot return to this finished checkout.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Only ever sets the flag to true, so a lower limit leaves any earlier stored value alone.
     * compareTo returns 1 only for a strictly greater limit: 300.01 marks the seller, while 300.00
     * gives 0 and does not.
     */
    private void markBulkSeller(Seller seller) {
        BigDecimal defaultThreshold = new BigDecimal(300.0);

        if (seller.getSellLimit().compareTo(defaultThreshold) == 1) {
            memoryOperator.putBoolean("bulkSeller", true);
        }
    }

    private void fetchSeller() {
        // The GetPaymentMethods action given here is the one the receiver routes to
        // handlePaymentMethods.
        String requestId = accountManager.registerRequest("Checkout", "GetPaymentMethods");
        accountManager.fetchSeller(requestId);
    }

    /**
     * Requires seller to be loaded and idx to be a valid index into its payment methods; the
     * chooser's item positions map straight onto that list.
     */
    private void selectPaymentMethod(int idx) {
        PaymentMethod paymentMethod = seller.getPaymentMethods().get(idx);
        ((TextView) findViewById(R.id.txt_payment)).setText(paymentMethod.getName());
        paymentMethodId = paymentMethod.getId();
    }

    private void handleCreateBatch(Intent i) {
        Throwable t = (Throwable) i.getExtras().getSerializable("ERROR");

        if (t != null) {
            //Display error
            ModalHelper.newInstance().showMessage(this, getString(R.string.acquisition_batch_failure));
        } else {
            // The receiver has just dismissed the creation progress, so a new dialog covers the
            // confirmation step until the ConfirmBatch reply dismisses it.
            showProgress(getString(R.string.confirming_acquisition));

            String json = i.getStringExtra("JS");
            // The JS extra is parsed as a BatchConfirmation, and its batch reference identifies
            // the batch that submitAcquisition confirms.
            BatchConfirmation batchConfirmation = gson.fromJson(json, BatchConfirmation.class);

            String requestId = inventoryManager.registerRequest("Checkout", "ConfirmBatch");
            inventoryManager.submitAcquisition(requestId, batchConfirmation.getBatchReference());
        }
    }

    private void setUpPayment() {
        // setupListeners runs before this, so showAddBillingButton's listener replaces the chooser
        // listener on the same button. Without billing data the seller is never fetched, so seller
        // stays null and no payment method can be chosen.
        boolean billingDataExists = memoryOperator.getBoolean("billingDataExists");

        if (!billingDataExists) {
            showAddBillingButton();
        } else {
            fetchSeller();
        }

        // Runs whether or not billing data exists.
        showRequirements();
    }

    /**
     * Reply to requestConsumerData: it rereads the stored email flag and, once that flag is true,
     * drops the email row from the requirements table.
     */
    private void handleConsumerData(Intent i) {
        Throwable t = (Throwable) i.getExtras().getSerializable("ERROR");

        if (t == null && memoryOperator.getBoolean("isConsumerEmailVerified")) {
            TableLayout table = (TableLayout) contentView.findViewById(R.id.table_requirements);

            // The table is absent when the requirement component was never inflated, for example
            // when both flags were already true.
            if (table == null) return;

            TableRow row = (TableRow) table.findViewById(R.id.row_email_requirement);
            if (row == null) return;

            table.removeView(row);

            // Once a single child is left after removing the email row, the whole requirements
            // table is taken out of its parent.
            if (table.getChildCount() == 1) {
                ((ViewGroup) table.getParent()).removeView(table);
            }
        }
    }

    /**
     * The requirement component is inflated only when the phone or the email flag is false, and
     * one row per missing verification is then added to its table.
     */
    private void showRequirements() {
        boolean phoneVerified = memoryOperator.getBoolean("loginIsConsumerPhoneVerified");
        boolean emailVerified = memoryOperator.getBoolean("isConsumerEmailVerified");

        if (!phoneVerified || !emailVerified) {
            LayoutInflater inflater = getLayoutInflater();

            ViewGroup root = (ViewGroup) contentView.findViewById(R.id.review_container);
            inflater.inflate(R.layout.component_cart_requirement, root, true);

            if (!phoneVerified) {
                ViewGroup table = (ViewGroup) contentView.findViewById(R.id.table_requirements);
                inflater.inflate(R.layout.row_phone_verify, table, true);

                View btnPhoneVerify = contentView.findViewById(R.id.btn_phone_verify);
                btnPhoneVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CheckoutActivity.this, PhoneVerificationActivity.class);
                        i.putExtra("LM", "");
                        startActivity(i);
                    }
                });
            }

            if (!emailVerified) {
                // The consumer data reply may show the email as verified by now, in which case
                // handleConsumerData removes the row added below.
                requestConsumerData();

                ViewGroup table = (ViewGroup) contentView.findViewById(R.id.table_requirements);
                inflater.inflate(R.layout.row_email_verify, table, true);

                View btnEmailVerify = contentView.findViewById(R.id.btn_email_verify);
                btnEmailVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestEmailVerification();
                    }
                });
            }
        }
    }

    private void handleVerifyEmail(Intent i) {
        Throwable t = (Throwable) i.getExtras().getSerializable("ERROR");

        // Success sends the user home with the MTD extra carrying the confirmation message; unlike
        // a confirmed batch, no task flags are set here.
        if (t != null) {
            ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
        } else {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.putExtra("MTD", getString(R.string.email_confirmation_success));
            startActivity(homeIntent);
        }
    }

    private void requestConsumerData() {
        String requestId = accountManager.registerRequest("Checkout", "GetConsumerData");
        accountManager.fetchConsumer(requestId);
    }

    /**
     * Preselects the seller's first payment method. A seller with none yet keeps no selection,
     * which validateAndSubmit reports, and adds one through the chooser.
     */
    private void handlePaymentMethods(Intent i) {
        Throwable t = (Throwable) i.getExtras().getSerializable("ERROR");

        if (t == null) {
            // On error nothing is assigned, so any earlier seller and selection stay as they were.
            seller = gson.fromJson(i.getStringExtra("JS"), Seller.class);
            markBulkSeller(seller);
            if (!seller.getPaymentMethods().isEmpty()) selectPaymentMethod(0);
        }
    }

    private void showAddBillingButton() {
        Button payments = (Button) findViewById(R.id.btn_payment);
        payments.setText("Add");
        payments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckoutActivity.this, UserBillingDataActivity.class);
                intent.putExtra("LM", 5);
                startActivity(intent);
            }
        });

        ((TextView) findViewById(R.id.txt_payment)).setText("Billing Information Required");
    }

    /**
     * Fills the summary views from the cart arrays, so loadCartItems must already have run.
     */
    private void setupListeners() {
        setupTermsLink();
        updateSummaryViews();

        // btn_payment gets the chooser here, but setUpPayment later replaces that listener when
        // billing data is missing.
        findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });

        findViewById(R.id.btn_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPaymentChooser();
            }
        });


    }

    private void updateSummaryViews() {
        ((TextView) findViewById(R.id.txt_item_count)).setText(String.valueOf(countItems()));
        ((TextView) findViewById(R.id.txt_listing_payout)).setText(calculateTotalPayout());
        ((TextView) findViewById(R.id.txt_listing_value)).setText(calculateTotalValue());
    }

    /**
     * Offers payment methods only to a PayPal-eligible seller. The list always preselects index 0,
     * and tapping an item selects it and closes the dialog.
     */
    private void showPaymentChooser() {
        //show select dialog
        if (seller == null || !seller.isPayPalEligible()) {
            ModalHelper.newInstance().showMessage(CheckoutActivity.this, getString(R.string.payment_restriction));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);

            // Names are copied in list order, so the tapped position is also the index that
            // selectPaymentMethod reads.
            int size = seller.getPaymentMethods().size();
            CharSequence[] options = new CharSequence[size];

            for (int i = 0; i < size; i++) {
                options[i] = seller.getPaymentMethods().get(i).getName();
            }

            builder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectPaymentMethod(which);
                    dialog.dismiss();
                }
            });

            // When this activity starts again after that screen, onStart reruns setUpPayment,
            // which refetches the seller and its methods if billing data exists.
            builder.setPositiveButton("Add More", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(CheckoutActivity.this, AcquisitionPaymentsActivity.class));
                }
            });

            builder.setTitle("Which method?");
            builder.show();
        }
    }

    private void setupTermsLink() {
        String m = getString(R.string.acquisition_terms);

        // The terms string must be at least 16 characters long, or the setSpan below gets a
        // negative start and throws.
        SpannableString spannableTerms = new SpannableString(m);

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(CheckoutActivity.this, WebViewActivity.class);
                i.putExtra("url", "https://www.vendor.example/terms?just-content=true");
                i.putExtra("title", getString(R.string.terms_of_service));
                startActivityForResult(i, 4321);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link colour from the superclass but draws the link text
                // without an underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The link covers the last 16 characters of the terms text
        spannableTerms.setSpan(termsSpan, spannableTerms.length() - 16, spannableTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView txtTerms = (TextView) findViewById(R.id.txt_terms);
        txtTerms.setText(spannableTerms);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the span only
        // renders.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtTerms.setHighlightColor(Color.BLUE);
    }

    /**
     * Unlike the totals, the count adds both arrays, treating a null array as zero; for example 2
     * offers and 3 listings give 5.
     */
    private int countItems() {
        int r = 0;
        if (offers != null) r += offers.length;
        if (listings != null) r += listings.length;

        return r;
    }

    private String calculateTotalValue() {
        CardOffer[] itemsList;

        if (listings != null) {
            itemsList = listings;
        } else {
            itemsList = offers;
        }

        // Each amount is scaled to two decimals before adding, and the sum is formatted with the
        // injected NumberFormat; balances 25 and 10.5 sum to 35.50.
        BigDecimal r = new BigDecimal(0.0);

        // With listings present, offers add nothing to the value even though countItems counts
        // them.
        for (CardOffer item : itemsList) {
            r = r.add(new BigDecimal(item.getBalance()).setScale(2, BigDecimal.ROUND_UNNECESSARY));
        }

        return numberFormat.format(r);
    }

    /**
     * Same rules as calculateTotalValue, summed from getOfferAmount().
     */
    private String calculateTotalPayout() {
        CardOffer[] itemsList;

        if (listings != null) {
            itemsList = listings;
        } else {
            itemsList = offers;
        }

        BigDecimal r = new BigDecimal(0.0);

        for (CardOffer item : itemsList) {
            r = r.add(new BigDecimal(item.getOfferAmount()).setScale(2, BigDecimal.ROUND_UNNECESSARY));
        }

        return numberFormat.format(r);
    }

    /**
     * Checks run in a fixed order (billing data, phone, email, then payment method), and only the
     * first unmet one is reported.
     */
    private void validateAndSubmit() {
        if (!memoryOperator.getBoolean("billingDataExists")) {
            ModalHelper.newInstance().showMessage(this, getString(R.string.error_no_billing_data_body));
        } else if (!memoryOperator.getBoolean("loginIsConsumerPhoneVerified")) {
            ModalHelper.newInstance().showMessage(this, getString(R.string.error_no_phone_intake));
        } else if (!memoryOperator.getBoolean("isConsumerEmailVerified")) {

            ModalHelper.newInstance().showMessage(this, getString(R.string.email_verify));

        } else if (paymentMethodId == null) {
            //Request payment method
            ModalHelper.newInstance().showMessage(CheckoutActivity.this, getString(R.string.error_no_payment));
        } else {
            // request create listing
            createBatch();
        }
    }

    private void createBatch() {
        showProgress(getString(R.string.creating_acquisition));

        // The offers array goes in as offers and listings as counter offers; either may be null
        // depending on the intent extras.
        SellerBatch sellerBatch = new SellerBatch.Builder(paymentMethodId)
                .setOffers(offers)
                .setCounterOffers(listings)
                .build();

        // The CreateBatch reply goes to handleCreateBatch, which starts the confirmation call.
        String requestId = inventoryManager.registerRequest("Checkout", "CreateBatch");
        inventoryManager.submitSellerBatch(requestId, sellerBatch);

    }

    private void requestEmailVerification() {
        // The progress dialog stays up until the VerifyEmail reply reaches the receiver.
        showProgress(getString(R.string.email_request));
        String verifyRequestId = accountManager.registerRequest("Checkout", "VerifyEmail");
        accountManager.verifyEmail(verifyRequestId);
    }

    private void registerCheckoutReceiver() {
        // The filter admits the Checkout action plus the five reply actions the receiver switches
        // on.
        IntentFilter filter = new IntentFilter("Checkout");
        filter.addAction("GetPaymentMethods");
        filter.addAction("VerifyEmail");
        filter.addAction("ConfirmBatch");
        filter.addAction("CreateBatch");
        filter.addAction("GetConsumerData");
        LocalBroadcastManager.getInstance(CheckoutActivity.this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onStart and the handlers use the injected managers
        // and stored flags.
        inject(this);

        loadCartItems();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // All view setup and the seller fetch run on each start, not once, so returning from the
        // billing or payments screens refreshes the payment state.
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content)).setTitle("Checkout"));
        inflateContent(R.layout.activity_acquisition_checkout);
        // The receiver is registered before setUpPayment and showRequirements send requests, so
        // their replies have a handler.
        registerCheckoutReceiver();
        setupListeners();

        setUpPayment();

        analyticsFacade.pushScreenView("Checkout");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        LocalBroadcastManager.getInstance(CheckoutActivity.this).unregisterReceiver(receiver);
    }
}
