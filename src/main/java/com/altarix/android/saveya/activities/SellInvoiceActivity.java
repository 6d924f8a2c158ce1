/*
 * Shows the invoice of a sale passed as "PAR". onStart fills the number, totals, sale date and
 * payee from the sale itself. If the sale has a self link, it then loads the batch behind that
 * link and lists each card below. The batch reply arrives as a "SellInvoiceGetBatch" local
 * broadcast, and onStop cancels the request and unregisters. start() is the entry point: it packs
 * the sale and applies the slide transition.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.text.ParseException;

/**
 * The invoice of a sold batch ("PAR"): its totals and who was paid, then each card of the batch
 * as the batch's own link tells it.
 */
public final class SellInvoiceActivity extends BaseActivity {

    @Inject
    InventoryManager inventoryManager;
    @Inject
    Gson gson;

    /**
     * Read from the intent in onCreate; everything in onStart reads it, so it must be present.
     */
    private HistorySell sale;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "SellInvoiceGetBatch":
                    handleBatch(intent);
                    break;
            }
        }
    };

    /**
     * Opens the invoice of the sale with the slide used by the purchase invoice.
     */
    public static void start(Context context, HistorySell sale) {
        Intent intent = new Intent(context, SellInvoiceActivity.class);
        intent.putExtra("PAR", sale);
        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        sale = getIntent().getParcelableExtra("PAR");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_sell_invoice)));
        inflateContent(R.layout.activity_sell_invoice);
        ((TextView) findViewById(R.id.txt_sell_invoice_number)).setText(String.format(getString(R.string.purchase_invoice_invoice_number), sale.getBatchNumber()));
        ((TextView) findViewById(R.id.txt_sell_invoice_value)).setText(String.format(getString(R.string.value), sale.getTotalBalance()));
        ((TextView) findViewById(R.id.txt_sell_invoice_offer)).setText(String.format(getString(R.string.offer), sale.getTotalOfferAmount()));
        // A sale date that cannot be parsed shows the unknown-date text instead of failing the
        // screen.
        try {
            ((TextView) findViewById(R.id.txt_sell_invoice_date)).setText(sale.getFormattedSaleDate());
        } catch (ParseException e) {
            ((TextView) findViewById(R.id.txt_sell_invoice_date)).setText(R.string.default_date_unknown);
        }
        // With no payee, the payee label keeps whatever the layout gives it.
        if (sale.getPayee() != null) {
            ((TextView) findViewById(R.id.txt_sell_invoice_payee)).setText(sale.getPayee().getFirstName() + " "
                    + sale.getPayee().getLastName() + "\n" + sale.getPayee().getEmail());
        }
        IntentFilter filter = new IntentFilter("SellInvoice");
        filter.addAction("SellInvoiceGetBatch");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // Without a self link nothing is requested and the card list stays empty; the receiver is
        // still registered here and unregistered in onStop.
        if (sale.getSelfUrl() != null) {
            String token = inventoryManager.registerRequest("SellInvoice", "SellInvoiceGetBatch");
            inventoryManager.loadAcquisitionConfirmation(token, sale.getSelfUrl());
        }
        analyticsFacade.pushScreenView("SellInvoice");
    }

    @Override
    protected void onStop() {
        super.onStop();
        inventoryManager.cancelRequests("SellInvoiceGetBatch");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Each card keeps its merchant in expirationDate, its number in serialNumber, its offer in
     * amount and its balance in status.
     */
    private void handleBatch(Intent intent) {
        // A failed load returns quietly: the totals stay on screen and the card rows stay as they
        // were.
        if (intent.getExtras().getSerializable("ERROR") != null) {
            return;
        }
        AcquisitionConfirmation batch = gson.fromJson(intent.getStringExtra("JS"), AcquisitionConfirmation.class);
        LinearLayout codesParent = (LinearLayout) findViewById(R.id.sell_invoice_codes_parent);
        // Cleared first so a repeated reply replaces the rows instead of adding a second set.
        codesParent.removeAllViews();
        for (AcquisitionCode code : batch.getCodes()) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params;
            // addView below is what attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.sell_invoice_item, codesParent, false);
            ((TextView) row.findViewById(R.id.txt_sell_invoice_merchant)).setText(code.getMerchant());
            ((TextView) row.findViewById(R.id.txt_sell_invoice_code)).setText(code.getCodeNumber());
            ((TextView) row.findViewById(R.id.txt_sell_invoice_balance)).setText(String.format(getString(R.string.value), code.getBalance()));
            ((TextView) row.findViewById(R.id.txt_sell_invoice_code_offer)).setText(String.format(getString(R.string.offer), code.getOfferAmount()));
            codesParent.addView(row);
        }
    }
}
