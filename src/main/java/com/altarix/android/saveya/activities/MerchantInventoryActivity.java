/*
 * Loads the stock of the merchant passed as "SM" into a RecyclerView with three sort buttons, and
 * moves cards the user takes into the shared cart. onStart sets the title and the savings line,
 * registers a local receiver and asks for the merchant's stock levels URL. The reply arrives as a
 * "LoadInventory" broadcast, and handleInventory builds a fresh adapter and wires the sort
 * buttons. onStop cancels the request and unregisters.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.inventory.InventoryRecyclerAdapter;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.interaction.listeners.ItemRemovalListener;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

/**
 * The cards a merchant has in stock (extra "SM"), one row per card, sortable by balance, savings
 * and price. Adding a card moves it from the list into the buying cart.
 */
public final class MerchantInventoryActivity extends BaseActivity {

    @Inject
    InventoryManager inventoryManager;
    @Inject
    ShoppingCart cart;
    @Inject
    Gson gson;

    /**
     * Read in onCreate and used in onStart and in every cart item; it must not be null, because
     * its name becomes the title.
     */
    private SaveyaMerchant merchant;
    /**
     * Replaced on every reply; the sort buttons go through this field, so they always act on the
     * latest list.
     */
    private InventoryRecyclerAdapter adapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "LoadInventory":
                    handleInventory(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        merchant = getIntent().getParcelableExtra("SM");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(merchant.getName())
                .withCartIcon());
        inflateContent(R.layout.activity_merchant_inventory);
        ((TextView) findViewById(R.id.txt_list_savings)).setText(String.format("Saving $%s", cart.getSavings()));
        IntentFilter filter = new IntentFilter("MerchantInventory");
        filter.addAction("LoadInventory");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // Registered under "LoadInventory", the same name onStop cancels by and the receiver
        // switches on.
        String token = inventoryManager.registerRequest("MerchantInventory", "LoadInventory");
        // The merchant's stock levels link is kept in its city.
        inventoryManager.loadSaveyaProducts(token, merchant.getStockLevelsUrl());
        analyticsFacade.pushScreenView("MerchantInventory");
    }

    @Override
    protected void onStop() {
        super.onStop();
        inventoryManager.cancelRequests("LoadInventory");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void handleInventory(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        TextView empty = (TextView) findViewById(R.id.txt_inventory_empty);
        if (error != null) {
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        SaveyaProduct[] products = gson.fromJson(intent.getStringExtra("JS"), SaveyaProduct[].class);
        // A reply with no body is an empty list.
        if (products == null) products = new SaveyaProduct[0];
        // For example, an empty array shows the empty label and three products hide it.
        empty.setVisibility(products.length == 0 ? View.VISIBLE : View.GONE);
        adapter = new InventoryRecyclerAdapter(this, products);
        adapter.setListener(new ItemRemovalListener() {
            @Override
            public void onItemRemoved(View view, SaveyaProduct product) {
                // The adapter reports each removed row with its product, which is wrapped with
                // this screen's merchant so every cart item knows which merchant the card came
                // from.
                cart.addItem(new DispositionCartItem(merchant, product));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.list_inventory);
        // A new layout manager and adapter are set on each reply, so the list always shows only
        // the latest result.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The sort listeners are set again on each reply; setOnClickListener replaces the earlier
        // one, so handlers do not stack.
        findViewById(R.id.btn_sort_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.sortByBalance();
            }
        });
        findViewById(R.id.btn_sort_percent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.sortByPercent();
            }
        });
        findViewById(R.id.btn_sort_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.sortByPrice();
            }
        });
    }
}
