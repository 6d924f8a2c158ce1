/*
 * Searches for the merchants to buy cards from and opens the tapped merchant's stock screen with
 * the merchant as extra "SM". The first query comes from the intent's SearchManager.QUERY extra.
 * onStart registers a local receiver and searches, and the results arrive as "SearchMerchants"
 * broadcasts. submitQuery replaces the query and searches again. onStop cancels outstanding
 * searches and unregisters the receiver.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.app.SearchManager;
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
import com.altarix.android.saveya.utils.navigation.adapters.MerchantResultsAdapter;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SearchResult;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

/**
 * Finds the merchants to buy cards from: starts with the search the intent carries, "" for all,
 * and runs each query typed into the toolbar. A merchant opens its stock.
 */
public final class InventoryMerchantSelectActivity extends BaseActivity implements SearchConfig {

    @Inject
    UtilityManager utilityManager;
    @Inject
    Gson gson;

    /**
     * Null when the intent had no search extra; search() turns null into "".
     */
    private String query;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "SearchMerchants":
                    handleSearchResult(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        // Read only once. A query typed later overwrites it, and onStart searches with the field,
        // so coming back to the screen repeats the last typed query rather than the intent's.
        query = getIntent().getStringExtra(SearchManager.QUERY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.nav_menu_buy))
                .setSearchConfig(this)
                .withCartIcon());
        inflateContent(R.layout.activity_merchant_select);
        IntentFilter filter = new IntentFilter("InventoryMerchantSelect");
        filter.addAction("SearchMerchants");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The receiver is registered on the line above, so this search's reply cannot arrive
        // unheard.
        search();
        analyticsFacade.pushScreenView("InventoryMerchantSelect");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels by the same action name used when registering in search(), so any search still
        // pending is discarded.
        utilityManager.cancelRequests("SearchMerchants");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void submitQuery(String query) {
        this.query = query;
        search();
    }

    private void search() {
        String token = utilityManager.registerRequest("InventoryMerchantSelect", "SearchMerchants");
        // Asks for page 1, 50 merchants, ordered by "name"; for example, a null query becomes ""
        // and lists all merchants.
        utilityManager.searchMerchants(token, query == null ? "" : query, 1, 50, "name");
    }

    private void handleSearchResult(Intent intent) {
        // Any error shows the connection message in the empty label and keeps whatever list was
        // shown before.
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        TextView empty = (TextView) findViewById(R.id.txt_merchant_empty);
        if (error != null) {
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        // Parsed as SearchResult, a different reply shape from the intake screen's AllMerchants,
        // though both yield a SaveyaMerchant array.
        final SaveyaMerchant[] merchants = gson.fromJson(intent.getStringExtra("JS"), SearchResult.class).getMerchants();
        empty.setText(R.string.error_no_merchants);
        empty.setVisibility(merchants.length == 0 ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.list_merchants);
        // A fresh adapter per reply replaces the old rows; the click listener captures this array
        // so a position picks the matching merchant.
        list.setAdapter(new MerchantResultsAdapter(this, R.layout.list_item_inventory_merchant, merchants));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InventoryMerchantSelectActivity.this, MerchantInventoryActivity.class);
                intent.putExtra("SM", merchants[position]);
                startActivity(intent);
            }
        });
    }
}
