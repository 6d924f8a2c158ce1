/*
 * Drives the order history screen under Robolectric after real orders and sales have been placed
 * on the server through BuyTest.buy and SellTest.sellOneCard. Each test builds the screen, then
 * waits on awaitList, which polls the ViewPager's pages until the list with the wanted adapter
 * type shows the wanted number of rows. Rows are counted with countRows. Invoice screens are built
 * from the intents the history screen records on its shadow when a row is clicked. Expected
 * numbers are read back from the inherited server field, so the assertions follow whatever the
 * server generated.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.PurchaseHistoryDateListAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.SellingHistoryDateListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order history's two tabs, their paging and refresh, and the invoices, after real orders. */
public class HistoryTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        Session.login("demo@store.example", "Password123");
    }

    @Test
    public void bothTabsListTheOrderAndTheSaleAndOpenTheirInvoices() throws Exception {
        // Each tab is then awaited at exactly one row, so the purchase and the sale made here must
        // each show as one history row.
        BuyTest.buy(2);
        SellTest.sellOneCard();
        Activity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView purchases = awaitList(history, PurchaseHistoryDateListAdapter.class, 1);
        // Both lists live in the same pager, so after the purchases list has loaded the sales list
        // is looked up the same way.
        RecyclerView sales = awaitList(history, SellingHistoryDateListAdapter.class, 1);
        // This account has only this one order, so its number must be the invoice text of the
        // first purchases row.
        String order = server.account("demo@store.example").orders.get(0).number;
        assertEquals(order, ((TextView) purchases.getChildAt(0).findViewById(R.id.txt_order_history_date_invoice)).getText().toString());

        purchases.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent the row click queued on the history screen's
        // shadow, so the invoice screen gets that click's extras.
        final Activity invoice = Robolectric.buildActivity(PurchaseInvoiceActivity.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        // The invoice fields are filled only after the invoice request is answered, so the test
        // polls for the expiry text before reading any other field.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) invoice.findViewById(R.id.txt_order_invoice_exp_date)).getText().toString().equals("Exp: 07/30");
            }
        });
        // This read comes after the wait, so the card field has already been filled from the same
        // reply.
        assertEquals("************1111", ((TextView) invoice.findViewById(R.id.txt_order_invoice_card)).getText().toString());

        sales.getChildAt(0).performClick();
        // The purchase row's intent was already taken from the queue, so the next one is the
        // intent started by the sale row's click.
        Activity sellInvoice = Robolectric.buildActivity(SellInvoiceActivity.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        String batch = server.account("demo@store.example").batches.get(0).number;
        assertTrue(((TextView) sellInvoice.findViewById(R.id.txt_sell_invoice_number)).getText().toString().contains(batch));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceAndPullingReloadsAndPagesAgain() throws Exception {
        // Sixteen orders are one more than the first page shows, which is awaited at 15 rows, so
        // exactly one further page exists.
        for (int i = 0; i < 16; i++) {
            BuyTest.buy(1);
        }
        Activity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView purchases = awaitList(history, PurchaseHistoryDateListAdapter.class, 15);
        PurchaseHistoryDateListAdapter adapter = (PurchaseHistoryDateListAdapter) purchases.getAdapter();

        // Scrolling to the last adapter position makes the list request the next page, which
        // brings the count to 16.
        purchases.scrollToPosition(adapter.getItemCount() - 1);
        awaitList(history, PurchaseHistoryDateListAdapter.class, 16);
        // A second scroll to the end, followed by idle time, must not add rows: once all 16 orders
        // are shown, no further page loads.
        purchases.scrollToPosition(adapter.getItemCount() - 1);
        Backend.idleFor(500);
        assertEquals(16, adapter.getBasicItemCount());

        // This seventeenth order is the newest, so after the reload it must be the first row.
        BuyTest.buy(1);
        // Pulled from the top, as a user does, so the reloaded first page is not at once paged on.
        purchases.scrollToPosition(0);
        Backend.idleFor(300);
        // The refresh layout is a sibling of the list, so it is found through the list's parent.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) purchases.getParent()).findViewById(R.id.swipe_refresh_history);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A reload starts over at the first page, so the list drops back to 15 rows even though 17
        // orders exist.
        awaitList(history, PurchaseHistoryDateListAdapter.class, 15);
        List<BackendServer.Order> orders = server.account("demo@store.example").orders;
        // The last order in the server's list is the newest, and it must now be the first row, so
        // the list shows newest first.
        assertEquals(orders.get(orders.size() - 1).number,
                ((TextView) purchases.getChildAt(0).findViewById(R.id.txt_order_history_date_invoice)).getText().toString());

        // Paging must work again after the reload: the second page brings the 15 shown rows up to
        // all 17 orders.
        purchases.scrollToPosition(adapter.getItemCount() - 1);
        awaitList(history, PurchaseHistoryDateListAdapter.class, 17);
    }

    @Test
    public void aSoldHistoryReplyWithNoBodyShowsTheEmptyTab() throws Exception {
        Activity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // The idle time lets the tabs be created and their own first loads finish before the
        // crafted reply arrives.
        Backend.idleFor(500);
        // The reply is delivered as a local broadcast on the action the selling tab listens to,
        // with an empty JS extra, which is the no-body case named in the test's title.
        LocalBroadcastManager.getInstance(history).sendBroadcast(new Intent("HistorySellingFragmentgetSoldDateHistory").putExtra("JS", ""));
        Backend.idleFor(100);
        ViewPager pager = (ViewPager) history.findViewById(R.id.view_pager);
        // Pager children are not in tab order, so each page is identified by its adapter type and
        // only the selling page is asserted on; if no such page existed, nothing would be checked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((RecyclerView) pager.getChildAt(i).findViewById(R.id.list_history)).getAdapter() instanceof SellingHistoryDateListAdapter) {
                assertEquals(View.VISIBLE, pager.getChildAt(i).findViewById(R.id.txt_history_empty).getVisibility());
            }
        }
    }

    /** The history list of the given tab once it holds the given number of rows. */
    private static RecyclerView awaitList(Activity history, final Class<?> adapterType, final int rows) throws Exception {
        // This lookup is repeated on every poll because the pager creates its pages lazily, and
        // the wanted list may appear only after later idling.
        final ViewPager pager = (ViewPager) history.findViewById(R.id.view_pager);
        // The anonymous Callable cannot assign a local variable, so the matching list is passed
        // out through this one-element array.
        final RecyclerView[] found = new RecyclerView[1];
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < pager.getChildCount(); i++) {
                    RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.list_history);
                    // Pages whose list is not built yet are skipped, and the first page holding
                    // the wanted adapter type is the one checked.
                    if (list != null && adapterType.isInstance(list.getAdapter())) {
                        found[0] = list;
                        // Requiring laid-out children lets callers use getChildAt(0) at once. For
                        // example, awaiting 15 rows after 16 orders returns as soon as the first
                        // page is shown and counted at 15.
                        return list.getChildCount() > 0 && countRows(list) == rows;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /**
     * Every adapter that is not a purchases adapter is cast to the selling adapter, so awaitList
     * must only be given one of these two types.
     */
    private static int countRows(RecyclerView list) {
        Object adapter = list.getAdapter();
        return adapter instanceof PurchaseHistoryDateListAdapter
                ? ((PurchaseHistoryDateListAdapter) adapter).getBasicItemCount()
                : ((SellingHistoryDateListAdapter) adapter).getBasicItemCount();
    }
}
