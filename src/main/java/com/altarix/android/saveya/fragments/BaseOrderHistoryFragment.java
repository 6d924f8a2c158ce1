/*
 * Base of the order-history tabs. It inflates a shared layout holding a pull-to-refresh list, a
 * loading indicator and an empty text, and gives subclasses small methods to switch between these
 * states. The fragment is its own refresh listener, so a pull calls onRefresh, which each subclass
 * must supply.
 */
package com.altarix.android.saveya.fragments;

import javax.inject.Inject;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

/**
 * A tab of the order history: a list that is pulled down to refresh, with a loading and an empty
 * state. Subclasses load their orders in reload() and bind the list in onViewCreated.
 */
public abstract class BaseOrderHistoryFragment extends InjectionAwareFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    Gson gson;
    @Inject
    InventoryManager orderManager;
    @Inject
    InventoryManager errorParser;

    /**
     * Package-visible so subclasses here can reach the views; all are set in onCreateView and are
     * null before it runs.
     */
    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private View loadingView;
    private View emptyView;

    /**
     * Loads the first page again, showing the loading state until it arrives.
     */
    public abstract void reload();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_history);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = rootView.findViewById(R.id.progress_history);
        emptyView = rootView.findViewById(R.id.txt_history_empty);
        return rootView;
    }

    protected void showLoading() {
        // Showing loading also hides the empty text, so the two never show together right after
        // this call.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        // Only the indicator is hidden; the empty text and the list keep whatever state they had.
        loadingView.setVisibility(View.GONE);
    }

    protected void showContent() {
        // Hides the empty text and makes the refresh layout, and with it the list, visible.
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    protected void showEmptyState() {
        // Only the empty text is shown; the list's visibility is left as it was.
        emptyView.setVisibility(View.VISIBLE);
    }
}
