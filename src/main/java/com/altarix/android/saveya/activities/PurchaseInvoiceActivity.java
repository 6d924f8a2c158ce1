package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.bumptech.glide.Glide;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistory;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistoryCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentProfile;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Represent the purchase invoice
 *
 */
public final class PurchaseInvoiceActivity extends BaseActivity {

    //region Fields
    @Inject
    NumberFormat numberFormat;
    @Inject
    InventoryManager inventoryManager;
    @Inject
    Gson gson;

    private DispositionHistory history;

    private TextView invoiceDateText;
    private TextView billingInfoText;
    private ImageView cardLogo;
    private TextView cardText;
    private TextView expDateText;
    private TextView invoiceNumberText;
    private TextView totalBalanceText;
    private TextView totalPriceText;
    private LinearLayout codesParent;
    //endregion

    /**
     * Starts the activity with a purchase invoice object
     */
    public static void start(Context context, DispositionHistory history) {

        // The "PAR" key written here is the same key read in readHistory and used for the saved
        // state, so all three must change together. The context must be a BaseActivity, because it
        // is cast to one to apply the slide transition.
        Intent intent = new Intent(context, PurchaseInvoiceActivity.class);
        intent.putExtra("PAR", history);
        context.startActivity(intent);

        ((BaseActivity)context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    //region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        inject(this);

        // A fresh start takes the history from the launching intent; a recreated activity takes it
        // from the saved bundle. readHistory returns null when the extra is absent, and onStart
        // reads history, so callers must go through start with a non-null history.
        if (savedInstanceState == null) {
            history = readHistory();
        } else {
            history = savedInstanceState.getParcelable("PAR");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saved under the same key so onCreate can restore the invoice after recreation.
        outState.putParcelable("PAR", history);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // onStart rebuilds the menu, content, receiver and view references on every start, so view
        // fields are rebound each time.
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_purchase_history))
                .withCartIcon()
                .withShareIcon());

        inflateContent(R.layout.activity_purchase_invoice);

        // The receiver is registered before the request is sent below and is unregistered in
        // onStop, one registration per start.
        registerInvoiceReceiver();

        // The views must be bound by bindViews before fillInvoice writes to them.
        loadInvoice();
        bindViews();
        fillInvoice();
    }

    @Override
    protected void onStop() {

        super.onStop();

        // This action name matches the one registered in loadInvoice; the receiver is removed
        // alongside it, so no result is handled after stop.
        inventoryManager.cancelRequests(new String[]{"PurchaseInvoiceGetInvoiceInformation"});
        LocalBroadcastManager.getInstance(this).unregisterReceiver(invoiceReceiver);
    }
    //endregion

    //region Actions implementation
    /**
     * Requests the payment profile of the invoice
     */
    private void loadInvoice() {

        // The progress is dismissed in invoiceReceiver for any action it receives.
        showProgress(getString(R.string.order_invoice_loading));

        //Load the payment profile
        String token1 = inventoryManager.registerRequest("PurchaseInvoice",
                "PurchaseInvoiceGetInvoiceInformation");

        // The result arrives as a broadcast for the token's action; the Snackbar retry calls this
        // method again and registers a new token.
        inventoryManager.loadPaymentProfile(token1, history.getConsumerOrderUrl());
    }
    //endregion

    //region Helper methods
    /**
     * Handles the result of a invoice information getting
     */
    private void handleInvoiceResult(Intent data) {

        // A missing "ERROR" extra means success; the intent is expected to always carry extras.
        Throwable error = (Throwable)data.getExtras().getSerializable("ERROR");

        if (error == null) {
            PaymentProfile paymentProfile = gson.fromJson(data.getStringExtra("JS"),
                    PaymentProfile.class);

            billingInfoText.setText(paymentProfile.toString());
            // Any value not matched in setCardLogo shows the placeholder image.
            setCardLogo(paymentProfile.getCardType(), cardLogo);
            cardText.setText(paymentProfile.getAccountNumber());
            expDateText.setText(String.format("Exp: %s", paymentProfile.getExpirationDate()));
        } else {
            //Handle VolleyErrros in a general purpose way
            String message = inventoryManager.getErrorMessage((VolleyError)error);

            // A message from the server wins; only when it is empty does the error type choose the
            // text, with NoConnectionError or TimeoutError giving the timeout text and anything else the generic connection
            // text.
            if (TextUtils.isEmpty(message)) {
                if (error instanceof NoConnectionError || error instanceof TimeoutError) {

                    message = getString(R.string.error_timeout);
                } else {
                    message = getString(R.string.error_connection_generic);
                }
            }

            //Notify the failure response
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadInvoice();
                        }
                    }).show();
        }
    }

    /**
     * Attempts to retrieve the DispositionHistory object off the activity intent
     */
    private DispositionHistory readHistory() {

        // Stays null when the intent has no "PAR" extra.
        DispositionHistory history = null;

        if (getIntent().hasExtra("PAR")) {

            history = getIntent().getParcelableExtra("PAR");
        }

        return history;
    }

    /**
     * Sets the card logo
     */
    private void setCardLogo(String cardNumber, ImageView view) {

        // A null value throws NullPointerException in a String switch; unmatched values fall to
        // the placeholder.
        switch (cardNumber) {
            case "visa":
                view.setImageResource(R.drawable.ic_visa);
                break;

            case "master_card":
                view.setImageResource(R.drawable.ic_mastercard);
                break;

            case "american_express":
                view.setImageResource(R.drawable.ic_amex);
                break;

            case "discover":
                view.setImageResource(R.drawable.ic_discover);
                break;

            default:
                view.setImageResource(R.drawable.ic_img_placeholder);
                break;
        }
    }

    /**
     * Binds the different elements of the activity
     */
    private void bindViews() {

        // These ids must exist in activity_purchase_invoice, which onStart inflates before calling
        // this.
        billingInfoText = (TextView)findViewById(R.id.txt_order_invoice_billing_info);
        invoiceDateText = (TextView)findViewById(R.id.txt_invoice_date);
        cardLogo = (ImageView)findViewById(R.id.img_order_invoice_card_logo);
        cardText = (TextView)findViewById(R.id.txt_order_invoice_card);
        expDateText = (TextView)findViewById(R.id.txt_order_invoice_exp_date);
        invoiceNumberText = (TextView)findViewById(R.id.txt_order_invoice_number);
        totalBalanceText = (TextView)findViewById(R.id.txt_order_total_balance);
        totalPriceText = (TextView)findViewById(R.id.txt_order_total_price);
        codesParent = (LinearLayout)findViewById(R.id.order_invoice_codes_parent);
    }
    //endregion

    /**
     * Fills the invoice views with the disposition history
     */
    private void fillInvoice() {

        //Set the invoice number
        invoiceNumberText.setText(String.format(getString(R.string.purchase_invoice_invoice_number),
                history.getOrderNumber()));

        //Set the total balance and the total price
        totalBalanceText.setText(String.format(getString(R.string.order_invoice_total_balance),
                numberFormat.format(history.getBalance())));

        totalPriceText.setText(String.format(getString(R.string.order_invoice_total_price),
                numberFormat.format(history.getTotalPrice())));

        //Set the invoice date
        try {
            // An unparseable date shows the unknown-date text instead of failing the screen.
            invoiceDateText.setText(history.getFormattedDate());
        } catch (ParseException exception) {
            invoiceDateText.setText(getString(R.string.default_date_unknown));
        }

        //Initialize the layout inflater
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        //Initialize a variable to hold the histories and the views references
        List<HistoryCode> codes = history.getHistoryCodes();
        // These view references are reused for each row in the loop below.
        ImageView logo;
        TextView name;
        TextView balance;
        TextView price;

        //Inflate the views
        for (int i = 0; i < codes.size(); i++) {

            HistoryCode historyCode = codes.get(i);
            // attachToRoot is false so the row gets codesParent's layout params but is only added
            // by the addView call at the end.
            View layout = inflater.inflate(R.layout.history_invoice_item, codesParent, false);

            logo = (ImageView)layout.findViewById(R.id.img_order_invoice_card_logo);
            // Glide.with(this) ties the load to this activity's lifecycle; the row shows
            // ic_place_holder while no logo is loaded.
            Glide.with(this)
                    .load(historyCode.getLogoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_place_holder)
                    .crossFade()
                    .into(logo);

            name = (TextView)layout.findViewById(R.id.txt_order_invoice_merchant_name);
            name.setText(historyCode.getMerchantName());

            balance = (TextView)layout.findViewById(R.id.txt_order_invoice_balance);
            balance.setText(String.format(getString(R.string.order_invoice_balance),
                    numberFormat.format(historyCode.getBalance())));

            price = (TextView)layout.findViewById((R.id.txt_order_invoice_purchase_price));
            price.setText(String.format(getString(R.string.order_invoice_purchase_price),
                    numberFormat.format(historyCode.getPurchasePrice())));

            codesParent.addView(layout);
        }
    }

    //region Broadcast registration
    /**
     * Registers the result receiver
     */
    private void registerInvoiceReceiver() {

        //Initialize the intent filters
        IntentFilter filter = new IntentFilter("PurchaseInvoice");

        // Both the request's first name and the handled action are in the filter; only the handled
        // action has a case in onReceive.
        filter.addAction("PurchaseInvoiceGetInvoiceInformation");

        //Register the filters
        LocalBroadcastManager.getInstance(this).registerReceiver(invoiceReceiver, filter);
    }
    //endregion

    //region Broadcast receivers
    /**
     * This is the broadcast receiver that response to results for all the remote calls registered in
     * this activity
     */
    private BroadcastReceiver invoiceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //Dismiss this UI blocking progress to allow user interaction
            dismissProgress();

            //Handle response
            switch (intent.getAction()) {

                //Invoice information
                case "PurchaseInvoiceGetInvoiceInformation":

                    // dismissProgress above runs for every received action, including ones with no
                    // case here.
                    handleInvoiceResult(intent);
                    break;
            }
        }
    };
    //endregion

}
