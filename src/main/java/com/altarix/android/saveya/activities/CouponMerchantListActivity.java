/*
 * Pages through merchants with coupons for a search query. submitQuery resets the list and asks
 * for page 1, the scroll listener asks for the next page whenever the last row is on screen, and
 * handleMerchants appends each reply. loading allows one request at a time, and lastPage stops
 * paging after a short page or an error until the next query. Each start rebuilds the list and
 * repeats the current query, and onStop cancels pending searches.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.SearchConfig;
import com.altarix.android.saveya.utils.interaction.adapters.CouponMerchantAdapter;
import com.altarix.android.saveya.utils.networking.CouponManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The merchants with coupons, a page at a time as the list is scrolled to its end, narrowed by
 * the toolbar's search. A merchant opens its coupons.
 */
public final class CouponMerchantListActivity extends BaseActivity implements SearchConfig {

    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 25;

    @Inject
    CouponManager couponManager;
    @Inject
    Gson gson;

    private CouponMerchantAdapter adapter;
    /**
     * Kept across stops, so a restart repeats the last search.
     */
    private String query = "";
    /**
     * The number of the page last requested, starting at 1.
     */
    private int page;
    private boolean loading;
    private boolean lastPage;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "SearchCoupons":
                    handleMerchants(intent);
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
                .setTitle(getString(R.string.nav_menu_coupons))
                .setSearchConfig(this)
                .withCartIcon());
        inflateContent(R.layout.activity_coupon_merchant_list);
        IntentFilter filter = new IntentFilter("CouponMerchantList");
        filter.addAction("SearchCoupons");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        final ListView list = (ListView) findViewById(R.id.list_coupon_merchants);
        adapter = new CouponMerchantAdapter(this, new CouponMerchant[0]);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CouponMerchantListActivity.this, CouponListActivity.class);
                // getItem reads the adapter, which holds every page loaded so far.
                intent.putExtra("CPM", adapter.getItem(position));
                startActivity(intent);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: rows 15 to 24 visible of 25 gives 15 + 10 >= 25, so page + 1 is asked
                // for; loadPage drops the call while a request is pending or the last page is in.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(page + 1);
                }
            }
        });
        submitQuery(query);
        analyticsFacade.pushScreenView("CouponMerchantList");
    }

    @Override
    protected void onStop() {
        super.onStop();
        couponManager.cancelRequests("SearchCoupons");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Starts the list over with the merchants matching the query.
     */
    @Override
    public void submitQuery(String query) {
        this.query = query;
        // Any pending search is cancelled and loading cleared, so its flag cannot block page 1 of
        // the new query.
        couponManager.cancelRequests("SearchCoupons");
        adapter.clear();
        lastPage = false;
        loading = false;
        loadPage(1);
    }

    private void loadPage(int page) {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // Recorded when asked so the scroll listener asks for the page after it.
        this.page = page;
        String token = couponManager.registerRequest("CouponMerchantList", "SearchCoupons");
        couponManager.searchCoupons(token, query, page, PAGE_SIZE);
    }

    private void handleMerchants(Intent intent) {
        // Cleared first so both an error and a page allow the next request.
        loading = false;
        TextView empty = (TextView) findViewById(R.id.txt_coupon_empty);
        if (intent.getExtras().getSerializable("ERROR") != null) {
            // Marking the last page stops the scroll listener from retrying; only a new query
            // starts over.
            lastPage = true;
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        CouponMerchant[] merchants = gson.fromJson(intent.getStringExtra("JS"), CouponMerchant[].class);
        // A reply with no body is an empty page.
        if (merchants == null) merchants = new CouponMerchant[0];
        // Example: 25 rows leave paging open; 10 rows, or an empty reply, end it.
        lastPage = merchants.length < PAGE_SIZE;
        adapter.addAll(Arrays.asList(merchants));
        empty.setText(R.string.error_no_merchants);
        // Counts every loaded page, so the empty text shows only when no page held a merchant.
        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
