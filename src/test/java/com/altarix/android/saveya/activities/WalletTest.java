/*
 * Drives the wallet screens against the server after a two-card purchase. setUp signs in, buys two
 * cards, keeps the server's own list of the account's codes, opens the wallet list, waits for its
 * rows, clicks the first merchant and builds the detail activity from the intent that click
 * started. It then waits until the code pager shows account numbers. Each test acts on the pager's
 * pages and checks the views, the server's code objects, or both, and a test may change those
 * objects before it acts.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet after an order: its merchants, the code pages, balance checks and hiding a code. */
public class WalletTest extends ServerTest {

    private List<BackendServer.Code> codes;
    private Activity detail;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        Session.login("demo@store.example", "Password123");
        BuyTest.buy(2);
        // This is the server's own wallet list, holding the same Code objects the server answers
        // from, so a test can set actualBalance here and read hidden back after the app's calls.
        codes = server.account("demo@store.example").wallet;

        final Activity wallet = Robolectric.buildActivity(WalletListActivity.class).setup().get();
        final ListView list = (ListView) wallet.findViewById(R.id.list_wallet);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        assertEquals("Bean Street Coffee", ((TextView) list.getChildAt(0).findViewById(R.id.txt_upload_select_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The wallet list starts the detail through an intent that Robolectric records, and
        // building the detail from that intent hands over whatever extras the list put in it.
        detail = Robolectric.buildActivity(WalletDetailActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity()).setup().get();
        pager = (ViewPager) detail.findViewById(R.id.pager_codes);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && !texts(R.id.txt_barcode_account_number).isEmpty();
            }
        });
    }

    @Test
    public void theDetailPagesThroughTheCodesWithTheirBarcodes() throws Exception {
        assertEquals(2, pager.getAdapter().getCount());
        for (BackendServer.Code code : codes) {
            // The grouping adds a space after every four digits, the last one included:
            // 1234567812345678 becomes "1234 5678 1234 5678 ", so the shown label must end with
            // that space too.
            assertTrue(texts(R.id.txt_barcode_account_number).contains(code.accountNumber.replaceAll("(\\d{4})", "$1 ")));
            assertTrue(texts(R.id.txt_barcode_pin).contains("PIN: " + code.pin));
            // setScale(2) without a rounding mode turns a stocked balance of 25 into 25.00, giving
            // "$25.00"; a balance with more than two decimals would throw here instead.
            assertTrue(texts(R.id.txt_barcode_balance).contains("$" + code.lastKnownBalance.setScale(2)));
        }
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ImageView barcode = (ImageView) currentPage().findViewById(R.id.img_barcode_barcode);
                return barcode.getDrawable() instanceof BitmapDrawable;
            }
        });
        // The right arrow on the first page must move the pager on to the second code.
        currentPage().findViewById(R.id.img_purchased_codes_right).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aBalanceCheckShowsTheServersNewBalance() throws Exception {
        for (BackendServer.Code code : codes) {
            // Every code gets the new balance because the test does not fix which code's page is
            // current; balanceInquiry copies actualBalance into lastKnownBalance and answers with
            // it.
            code.actualBalance = new BigDecimal("12.34");
        }
        currentPage().findViewById(R.id.btn_barcode_balance).performClick();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return texts(R.id.txt_barcode_balance).contains("$12.34");
            }
        });
    }

    @Test
    public void hidingACodeRemovesItFromTheServerAndThePager() throws Exception {
        currentPage().findViewById(R.id.btn_barcode_remove).performClick();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter().getCount() == 1;
            }
        });
        // The pager count alone would not prove the server was told, so exactly one code on the
        // server must carry the hidden flag.
        int hidden = 0;
        for (BackendServer.Code code : codes) {
            hidden += code.hidden ? 1 : 0;
        }
        assertEquals(1, hidden);
    }

    private View currentPage() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays its pages side by side, so the shown page is the child whose left
            // edge equals the pager's scroll offset; on the first item both are 0.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        // This reads every laid-out child, not only the shown page. With two codes both pages are
        // children, because ViewPager keeps one page on each side, and that lets the loop over
        // codes find each code's texts.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
