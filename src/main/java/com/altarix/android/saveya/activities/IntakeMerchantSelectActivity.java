/*
 * Lists the merchants a card can be taken in for and passes the chosen one to the next screen. The
 * mode is read from extra "LM" once in onCreate. onStart registers a local broadcast receiver and
 * fires a search, whose reply arrives as a "SearchIntakeMerchants" broadcast and replaces the
 * list. Queries typed into the toolbar come back through submitQuery and reuse the same search.
 * onStop cancels pending searches and unregisters the receiver, so a reply that arrives after the
 * screen stops is dropped.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.SearchConfig;
import com.altarix.android.saveya.utils.navigation.adapters.IntakeMerchantsListAdapter;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AllMerchants;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

/**
 * Picks the merchant of a card: "LM" 1 to sell it, which goes on to the offer, or 0 to add one's
 * own card to the wallet, which goes on to the merchant's form in upload mode.
 */
public final class IntakeMerchantSelectActivity extends BaseActivity implements SearchConfig {

    @Inject
    InventoryManager inventoryManager;
    @Inject
    Gson gson;

    /**
     * True only when the intent carried "LM" equal to 1; any other value, including a missing
     * extra read as 0, means upload mode.
     */
    private boolean selling;
    /**
     * Starts empty so the first search, run before anything is typed, asks for every merchant.
     */
    private String query = "";

    /**
     * Only the "SearchIntakeMerchants" action is acted on; the "IntakeMerchantSelect" action the
     * filter also accepts falls through the switch.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "SearchIntakeMerchants":
                    handleSearchResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        selling = getIntent().getIntExtra("LM", 0) == 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(selling ? R.string.nav_menu_sell : R.string.nav_menu_upload))
                .setSearchConfig(this)
                .withCartIcon());
        inflateContent(R.layout.activity_merchant_select);
        IntentFilter filter = new IntentFilter("IntakeMerchantSelect");
        filter.addAction("SearchIntakeMerchants");
        // Registered before search() so the reply of the request sent just below always has a
        // receiver waiting for it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        search();
        analyticsFacade.pushScreenView(selling ? "SellMerchantSelect" : "UploadMerchantSelect");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same action name the token was registered under in search(), so every search
        // still pending from this screen is dropped.
        inventoryManager.cancelRequests("SearchIntakeMerchants");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Whether the upload menu entry opens anything new from here: only while this screen sells.
     */
    public boolean canUpload() {
        return selling;
    }

    @Override
    public void submitQuery(String query) {
        this.query = query;
        search();
    }

    private void search() {
        // The token ties the request to the "IntakeMerchantSelect" tag and to the
        // "SearchIntakeMerchants" action its result is broadcast under.
        String token = inventoryManager.registerRequest("IntakeMerchantSelect", "SearchIntakeMerchants");
        if (selling) {
            // Both modes ask for page 1 with 50 merchants, so merchants beyond the first 50
            // matches are never listed.
            inventoryManager.searchIntakeMerchants(token, query, 1, 50);
        } else {
            inventoryManager.searchUploadMerchants(token, query, 1, 50);
        }
    }

    private void handleSearchResult(Intent intent) {
        // Any error, whatever its kind, puts the generic connection text into the empty label and
        // leaves the previous list untouched.
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        TextView empty = (TextView) findViewById(R.id.txt_merchant_empty);
        if (error != null) {
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        final SaveyaMerchant[] merchants = gson.fromJson(intent.getStringExtra("JS"), AllMerchants.class).getMerchants();
        // The same label doubles as the empty-state message: for example, 0 merchants shows "no
        // merchants" and 3 merchants hide the label.
        empty.setText(R.string.error_no_merchants);
        empty.setVisibility(merchants.length == 0 ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.list_merchants);
        // Each reply gets a new adapter, so it replaces the list rather than merging into it; the
        // listener captures this reply's array so positions line up.
        list.setAdapter(new IntakeMerchantsListAdapter(this, R.layout.upload_select_list_item, merchants));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMerchant(merchants[position]);
            }
        });
    }

    /**
     * The card screens read "LM" the other way round: 0 asks for an offer, any other value
     * uploads.
     */
    private void openMerchant(SaveyaMerchant merchant) {
        Intent intent = new Intent(this, selling ? OfferActivity.class : IntakeCardInputActivity.class);
        intent.putExtra("SM", merchant);
        // Only the upload path sets "LM"; the offer intent carries just the merchant in "SM".
        if (!selling) {
            intent.putExtra("LM", 1);
        }
        startActivity(intent);
    }
}
