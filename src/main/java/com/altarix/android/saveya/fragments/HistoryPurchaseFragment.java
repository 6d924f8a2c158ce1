/*
 * Shows the signed-in user's purchase history one page at a time, driven by local broadcasts.
 * onStart registers the receiver and calls reload, which asks orderManager for the first page
 * under the "GetOrders" action. Scrolling to the end fires the paging listener, whose loadMore
 * asks for nextPageUrl under the "GetMoreOrders" action. Both kinds of reply reach the one
 * receiver, are told apart by action, and are turned into adapter rows by handleOrders. onStop
 * cancels both kinds of pending request before it removes the receiver.
 */
package com.altarix.android.saveya.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.PurchaseHistoryDateListAdapter;
import com.altarix.android.saveya.utils.interaction.listeners.PagingScrollListener;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistoryCollection;

/**
 * The purchases tab: the first page of orders on start and on refresh, then each next page the
 * server links to as the list is scrolled to its end.
 */
public class HistoryPurchaseFragment extends BaseOrderHistoryFragment {

    /**
     * Created once in onCreate, so the fragment keeps the same adapter and its rows when its view
     * is recreated; only a first-page reply clears them.
     */
    private PurchaseHistoryDateListAdapter adapter;
    /**
     * The next page's link, kept in the collection's name; null once the last page is in.
     */
    private String nextPageUrl;

    /**
     * Routes each reply by its action: a first-page reply replaces the list, and a next-page reply
     * appends to it.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "HistoryPurchaseFragmentGetOrders":
                    handleOrders(intent, true);
                    break;
                case "HistoryPurchaseFragmentGetMoreOrders":
                    handleOrders(intent, false);
                    break;
            }
        }
    };

    public static HistoryPurchaseFragment newInstance() {
        return new HistoryPurchaseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PurchaseHistoryDateListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view may be new while the adapter is not, so rows already loaded show again at once.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("HistoryPurchaseFragment");
        filter.addAction("HistoryPurchaseFragmentGetOrders");
        filter.addAction("HistoryPurchaseFragmentGetMoreOrders");
        // Registered before reload, so the receiver is already listening when the first page is
        // requested.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        reload();
    }

    @Override
    public void onStop() {
        // Both request kinds are cancelled before the receiver goes, so no reply is left pending
        // for a stopped fragment.
        orderManager.cancelRequests("HistoryPurchaseFragmentGetOrders", "HistoryPurchaseFragmentGetMoreOrders");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void reload() {
        showLoading();
        // Swipe-to-refresh stays off while the full-screen loading state shows; handleOrders turns
        // it back on, whether the reply is data or an error.
        swipeRefreshLayout.setEnabled(false);
        requestOrders();
    }

    @Override
    public void onRefresh() {
        // A swipe already shows its own spinner, so the content stays visible instead of the
        // loading state.
        showContent();
        requestOrders();
    }

    private void requestOrders() {
        // The registered id carries the "GetOrders" action, which the receiver treats as a first
        // page.
        String id = orderManager.registerRequest("HistoryPurchaseFragment", "HistoryPurchaseFragmentGetOrders");
        orderManager.loadConsumerOrders(id);
    }

    private void loadMore() {
        // nextPageUrl is null once the last page is in, so scrolling past the end makes no
        // request.
        if (nextPageUrl == null) {
            return;
        }
        // Refresh is off and a loading footer shows at the list's end while the next page loads.
        swipeRefreshLayout.setEnabled(false);
        adapter.setFooterEnabled(true);
        adapter.notifyDataSetChanged();
        String id = orderManager.registerRequest("HistoryPurchaseFragment", "HistoryPurchaseFragmentGetMoreOrders");
        orderManager.loadDispositionHistory(id, nextPageUrl);
    }

    /**
     * A first page replaces the list and its paging listener; a next page is added to it.
     */
    private void handleOrders(Intent intent, boolean firstPage) {
        // This reset runs for data and for errors alike, so neither the spinner nor the footer
        // stays on after a reply.
        hideLoading();
        adapter.setFooterEnabled(false);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // A reply carries either an error under "ERROR" or the page JSON under "JS".
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            String message = errorParser.getErrorMessage((VolleyError) error);
            // An empty parsed message falls back to the generic connection error.
            Snackbar.make(rootView, TextUtils.isEmpty(message) ? getString(R.string.error_connection_generic) : message,
                    Snackbar.LENGTH_LONG).show();
        } else {
            DispositionHistoryCollection collection = gson.fromJson(intent.getStringExtra("JS"), DispositionHistoryCollection.class);
            // Overwritten by every page, first or next, so a refresh starts paging again from the
            // first page's link.
            nextPageUrl = collection.getNextPageUrl();
            if (firstPage) {
                adapter.clearItems();
                // Each first page gets a new paging listener, so paging starts over after a refresh.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new PagingScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int currentPage, int itemCount) {
                        loadMore();
                    }
                });
            }
            adapter.addItems(collection.getHistories());
        }
        adapter.notifyDataSetChanged();
        // With an error and no rows loaded, the empty state shows rather than an empty list.
        if (adapter.getBasicItemCount() == 0) {
            showEmptyState();
        } else {
            showContent();
        }
    }
}
