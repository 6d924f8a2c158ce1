/*
 * Shows a list of featured merchants fetched through InventoryManager and opens
 * MerchantInventoryActivity for the one tapped. onCreateView only finds the list. onStart
 * registers a local broadcast receiver and then requests the merchants, whose answer is parsed
 * with Gson into the list's adapter and click handler. onStop cancels the request and unregisters
 * the receiver, so each start fetches again.
 */
package com.altarix.android.saveya.fragments;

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
import android.widget.AdapterView;
import android.widget.ListView;

import com.altarix.android.saveya.activities.MerchantInventoryActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.navigation.adapters.MerchantResultsAdapter;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.FeaturedMerchantCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.google.gson.Gson;

/**
 * Shown in place of an empty buying cart: the featured merchants, each opening its stock.
 */
public class FeaturedMerchantsFragment extends InjectionAwareFragment {

    @Inject
    InventoryManager inventoryManager;
    @Inject
    Gson gson;

    /**
     * Set in onCreateView; an adapter is set only when an answer without error arrives.
     */
    private ListView list;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only LoadFeaturedMerchants is handled; the filter's own "FeaturedMerchants" action
            // matches no case.
            switch (intent.getAction()) {
                case "LoadFeaturedMerchants":
                    handleMerchants(intent);
                    break;
            }
        }
    };

    public static FeaturedMerchantsFragment newInstance() {
        return new FeaturedMerchantsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_featured_merchants, container, false);
        list = (ListView) rootView.findViewById(R.id.list_featured_merchants);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("FeaturedMerchants");
        filter.addAction("LoadFeaturedMerchants");
        // The receiver is registered before the request goes out, so the answer has a listener.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        String token = inventoryManager.registerRequest("FeaturedMerchants", "LoadFeaturedMerchants");
        inventoryManager.loadFeaturedMerchants(token);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelled before unregistering, so the next onStart starts from a fresh request.
        inventoryManager.cancelRequests("LoadFeaturedMerchants");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void handleMerchants(Intent intent) {
        // A failed load is dropped without a message, leaving the list as it was, which is empty
        // on a first start.
        if (intent.getExtras().getSerializable("ERROR") != null) {
            return;
        }
        // Final so the click listener can map a row position back to its merchant in the same
        // array the adapter shows.
        final SaveyaMerchant[] merchants = gson.fromJson(intent.getStringExtra("JS"), FeaturedMerchantCollection.class).getMerchants();
        list.setAdapter(new MerchantResultsAdapter(getActivity(), R.layout.list_item_inventory_merchant, merchants));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MerchantInventoryActivity.class);
                // The whole merchant object is passed under "SM", not just an id.
                intent.putExtra("SM", merchants[position]);
                startActivity(intent);
            }
        });
    }
}
