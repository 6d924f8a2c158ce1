/*
 * Lists the merchants in the user's wallet, one row each with name and logo, and opens
 * WalletDetailActivity for the merchant tapped. onStart sets up the menu and content, registers a
 * local broadcast receiver and asks AccountManager for the whole wallet. The GetWallet answer is
 * parsed with Gson and fills the list, and onStop cancels the request and unregisters the
 * receiver. The merchant id and display name reach the detail screen as the "WM" and "title"
 * extras it reads.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.Wallet;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletEntry;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The wallet: one row per merchant the user holds codes of, opening that merchant's codes.
 */
public final class WalletListActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    Gson gson;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only GetWallet is acted on; the filter's own "WalletList" action matches no case.
            switch (intent.getAction()) {
                case "GetWallet":
                    handleWallet(intent);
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
                .setTitle(getString(R.string.nav_menu_purchased))
                .withCartIcon());
        inflateContent(R.layout.activity_wallet_list);
        IntentFilter filter = new IntentFilter("WalletList");
        filter.addAction("GetWallet");
        // Registered before the request goes out, so the answer has a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        String token = accountManager.registerRequest("WalletList", "GetWallet");
        accountManager.fetchWalletForUser(token);
        analyticsFacade.pushScreenView("WalletList");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The next onStart fetches the wallet again, so the list is always rebuilt from a fresh
        // answer.
        accountManager.cancelRequests("GetWallet");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void handleWallet(Intent intent) {
        TextView empty = (TextView) findViewById(R.id.txt_wallet_empty);
        // On error the connection message fills the empty text and no adapter is set, so the list
        // stays as it was.
        if (intent.getExtras().getSerializable("ERROR") != null) {
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        Wallet wallet = gson.fromJson(intent.getStringExtra("JS"), Wallet.class);
        // The map's values become the rows, in the map's own iteration order; each entry carries
        // its merchant, so the keys are not needed.
        final ArrayList<WalletEntry> entries = new ArrayList<WalletEntry>(wallet.getEntries().values());
        // Reset on each answer because an earlier failed answer may have left the connection error
        // here; it shows only when there are no entries.
        empty.setText(R.string.wallet_empty);
        empty.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.list_wallet);
        list.setAdapter(new ArrayAdapter<WalletEntry>(this, R.layout.upload_select_list_item, entries) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Recycled rows are reused; only a missing row is inflated.
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.upload_select_list_item, parent, false);
                }
                WalletEntry entry = getItem(position);
                ((TextView) row.findViewById(R.id.txt_upload_select_name)).setText(entry.getMerchant().getDisplayName());
                // Glide shows the placeholder until the logo loads, crops it to fill the image
                // view and fades it in.
                Glide.with(getContext()).load(entry.getMerchant().getLogoUrl()).centerCrop()
                        .placeholder(R.drawable.ic_place_holder).crossFade()
                        .into((ImageView) row.findViewById(R.id.img_upload_select_logo));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the captured entries list, which matches the adapter's rows position
                // for position.
                Intent intent = new Intent(WalletListActivity.this, WalletDetailActivity.class);
                // The merchant's id is kept in its name, its shown name in displayName.
                intent.putExtra("WM", entries.get(position).getMerchant().getId());
                intent.putExtra("title", entries.get(position).getMerchant().getDisplayName());
                startActivity(intent);
            }
        });
    }
}
