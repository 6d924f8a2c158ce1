/*
 * Shows the user's sold-history dates in a list, loading the first page on start and further pages
 * of 10 as the user scrolls. Each request goes through orderManager under a named action, and its
 * result comes back as a local broadcast that the receiver routes to the first-page or next-page
 * handler. A first-page result replaces the adapter's items and decides whether paging stays on,
 * while a next-page result appends. Errors become a Snackbar with a retry action. onStart
 * registers the receiver before reload sends the request, and onStop cancels pending requests
 * before unregistering.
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

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.SellingHistoryDateListAdapter;
import com.altarix.android.saveya.utils.interaction.listeners.PagingScrollListener;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;

import java.util.Arrays;

public class HistorySellingFragment extends BaseOrderHistoryFragment {
    private SellingHistoryDateListAdapter adapter;
    /**
     * Routes result broadcasts by action; any other action, including the bare base action in the
     * filter, is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "HistorySellingFragmentgetSoldDateHistory":
                    handleSoldDateResult(intent);
                    break;
                case "HistorySellingFragmentgetMoreSoldDateHistory":
                    handleMoreSoldDateResult(intent);
                    break;
            }
        }
    };

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static HistorySellingFragment newInstance() {
        final Bundle args = new Bundle();

        final HistorySellingFragment fragment = new HistorySellingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void registerBroadcastReceiver() {
        // The filter matches the two result actions that onReceive handles, plus a bare base
        // action that onReceive ignores.
        final IntentFilter filter = new IntentFilter("HistorySellingFragment");
        filter.addAction("HistorySellingFragmentgetSoldDateHistory");
        filter.addAction("HistorySellingFragmentgetMoreSoldDateHistory");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Asks orderManager to cancel pending work for both result actions; onStop calls this before
     * the receiver is unregistered.
     */
    private void unsubscribe() {
        final String[] topics = {"HistorySellingFragmentgetSoldDateHistory", "HistorySellingFragmentgetMoreSoldDateHistory"};
        orderManager.cancelRequests(topics);
    }

    private void requestSoldDates() {
        // registerRequest ties the request to this fragment's topic and the first-page action and
        // returns the name the load call takes, so the result arrives as a broadcast with that
        // action.
        String subscription = orderManager.registerRequest("HistorySellingFragment", "HistorySellingFragmentgetSoldDateHistory");
        orderManager.loadAllSoldHistory(subscription);
    }

    /**
     * Ends the loading and pull-to-refresh states before branching, so the spinner stops on both
     * success and failure. The broadcast carries an ERROR extra on failure or a JS string of JSON
     * on success.
     */
    private void handleSoldDateResult(Intent intent) {
        hideLoading();
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);

        final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            showError(error);
        } else {
            final String JSDates = intent.getStringExtra("JS");
            showSoldDates(JSDates);
        }
    }

    /**
     * Parses the JSON array into HistorySell items. A non-empty result replaces all adapter items;
     * null or an empty array switches to the empty state and leaves the list and scroll listeners
     * untouched.
     */
    protected void showSoldDates(String JSDates) {
        final HistorySell[] soldDates = gson.fromJson(JSDates, HistorySell[].class);

        if (soldDates != null && soldDates.length != 0) {
            showContent();
            adapter.clearItems();
            adapter.addItems(Arrays.asList(soldDates));
            adapter.notifyDataSetChanged();

            // Old paging listeners are removed first, so a reload that returns fewer than 10
            // items, say 7, leaves no listener and no further pages are requested.
            recyclerView.clearOnScrollListeners();

            // A full page of 10 means more results may follow, so enable paging.
            if (soldDates.length == 10) {
                recyclerView.addOnScrollListener(new PagingScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int currentPage, int itemCount) {
                        startLoadMore(currentPage);
                    }
                });
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Swipe refresh is disabled while the full-screen loading state shows; handleSoldDateResult
     * turns it back on.
     */
    public void reload() {
        showLoading();
        swipeRefreshLayout.setEnabled(false);
        requestSoldDates();
    }

    /**
     * Disables pull-to-refresh and shows the adapter footer while a page is in flight;
     * handleMoreSoldDateResult undoes both.
     */
    private void startLoadMore(int pageNumber) {
        swipeRefreshLayout.setEnabled(false);
        adapter.setFooterEnabled(true);
        adapter.notifyDataSetChanged();

        requestMoreSoldDates(pageNumber);
    }

    private void requestMoreSoldDates(int pageNumber) {
        String name = orderManager.registerRequest("HistorySellingFragment", "HistorySellingFragmentgetMoreSoldDateHistory");
        // Requests page pageNumber with a page size of 10, the same full-page size that turns
        // paging on in showSoldDates.
        orderManager.loadSoldHistoryPage(name, pageNumber, 10);
    }

    /**
     * Footer and swipe refresh are reset first, so they return to normal on both success and
     * error. The final notify redraws the list after the footer change and any appended items.
     */
    private void handleMoreSoldDateResult(Intent intent) {
        adapter.setFooterEnabled(false);
        swipeRefreshLayout.setEnabled(true);

        final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            // Errors of type ServerError are dropped silently here, unlike the first-page load, which shows
            // every error.
            if (!(error instanceof ServerError)) {
                showError(error);
            }
        } else {
            final String JSDates = intent.getStringExtra("JS");

            appendSoldDates(JSDates);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Adds parsed items after the existing ones without notifying, because
     * handleMoreSoldDateResult notifies afterwards. Null or empty input changes nothing.
     */
    protected void appendSoldDates(String JSDates) {
        final HistorySell[] soldDates = gson.fromJson(JSDates, HistorySell[].class);
        if (soldDates != null && soldDates.length != 0) {
            adapter.setFooterEnabled(false);
            adapter.addItems(Arrays.asList(soldDates));
        }
    }

    private void showError(Throwable error) {
        // Every error passed here is cast to VolleyError. An empty message falls back to the strings below.
        String message = errorParser.getErrorMessage((VolleyError) error);
        if (TextUtils.isEmpty(message)) {
            // NoConnectionError and TimeoutError get the timeout text. Any other type gets the generic connection text.
            if (error instanceof NoConnectionError || error instanceof TimeoutError) {
                message = getString(R.string.error_timeout);
            } else {
                message = getString(R.string.error_connection_generic);
            }
        }

        // The retry action shows the content view and runs reload, which starts again from the
        // first page.
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showContent();
                        reload();
                    }
                }).show();

        // The error switches to the empty state only when the list holds no items, so a failed
        // next-page load keeps the items already shown.
        if (adapter.getBasicItemCount() == 0) {
            showEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created once per fragment instance, and onViewCreated attaches it to each
        // new RecyclerView.
        adapter = new SellingHistoryDateListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page without the full-screen loading state;
        // handleSoldDateResult stops the refresh indicator.
        showContent();
        requestSoldDates();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBroadcastReceiver();
        reload();
    }

    @Override
    public void onStop() {
        // Pending requests are cancelled before the receiver is removed.
        unsubscribe();
        unregisterBroadcastReceiver();
        super.onStop();
    }
}
