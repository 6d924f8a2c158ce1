/*
 * On every scroll it compares the item count with the count when the last page was asked for, to
 * tell whether that page has arrived. It then asks for the next page once the last row is visible.
 * currentPage only grows.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled to its last row. The first page is taken as
 * loaded, so the first call asks for page 2. While a page loads the list may gain one footer row;
 * only a list grown past that asks again.
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private boolean loading;
    private int requestedItemCount;

    public PagingScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage, int itemCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        // E.g. a request made at 20 rows: a footer bringing the count to 21 keeps loading set,
        // while 30 rows clears it. A page that adds no rows leaves loading set, so no later page
        // is asked for.
        if (loading && itemCount > requestedItemCount + 1) {
            loading = false;
        }
        // The last row counts even if it is the footer. An empty list passes on its first scroll,
        // since position -1 is at least 0 - 1, and asks for page 2.
        if (!loading && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true;
            requestedItemCount = itemCount;
            currentPage++;
            onLoadMore(currentPage, itemCount);
        }
    }
}
