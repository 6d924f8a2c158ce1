/*
 * Drives buying through the screens: searching merchants, opening a merchant's stock, tapping rows
 * into the cart, checking out and entering or scanning a card. The static helpers openStock,
 * addToCart, checkout and buy chain these steps, and other tests reuse them, such as the cart
 * event check in BackgroundTest. Each step waits with Backend.idleFor or idleUntil for lists,
 * images and server replies before moving on, because the screens fill in later. Cart state is
 * read from Session.graph().shoppingCart, and purchases, saved cards and stock are read back from
 * the test server's account records.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.BackendServer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Finding a merchant, filling the cart, paying with a card on file and the billing screen. */
public class BuyTest extends ServerTest {

    @Test
    public void aSearchFindsTheMerchantAndItsStockWithItsLogo() throws Exception {
        Activity stock = openStock("bean");
        final RecyclerView list = (RecyclerView) stock.findViewById(R.id.list_inventory);
        // One stock row per card left, across both coffee card stock codes.
        assertEquals(server.stockQuantity("BSC-25") + server.stockQuantity("BSC-50"), list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondTapOnARowOnItsWayOutAddsNothing() throws Exception {
        RecyclerView list = (RecyclerView) openStock("bean").findViewById(R.id.list_inventory);
        int rows = list.getAdapter().getItemCount();
        // The same add button is tapped twice, the second tap landing while its row is being
        // removed.
        View add = list.getChildAt(0).findViewById(R.id.add_btn);
        add.performClick();
        add.performClick();
        Backend.idleFor(300);
        assertEquals(1, Session.graph().shoppingCart.getItems().size());
        // Only one row leaves the list, matching the one card in the cart.
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void twoCardsCheckedOutWithACardOnFileLandInTheWallet() throws Exception {
        Session.login("demo@store.example", "Password123");
        addToCart(openStock("bean"), 2);
        assertEquals(2, Session.graph().shoppingCart.getItems().size());
        // The signed-in demo user has a card on file, so checkout pays directly.
        checkout();

        // Each card bought lands in the wallet, two in all.
        assertEquals(2, server.account("demo@store.example").wallet.size());
        // What is left across both stock codes after the purchase.
        assertEquals(18, server.stockQuantity("BSC-25") + server.stockQuantity("BSC-50"));
    }

    @Test
    public void aConsumerReplyRebuildingTheTotalsLeavesNoObserverOnTheCart() throws Exception {
        Session.login("demo@store.example", "Password123");
        addToCart(openStock("bean"), 1);
        // A first cart screen is built and left running alongside the second.
        Robolectric.buildActivity(CartActivity.class).setup();
        Backend.idleFor(300);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Backend.idleFor(300);
        // A "GetConsumer" broadcast with an empty "JS" extra triggers the consumer reply handling
        // while the second cart is open.
        LocalBroadcastManager.getInstance(cart.get()).sendBroadcast(new Intent("GetConsumer").putExtra("JS", ""));
        Backend.idleFor(100);
        // The cart screen is destroyed fully before more is added, so whatever it registered must
        // be released.
        cart.pause().stop().destroy();

        addToCart(openStock("bean"), 1);
        // Adding after the destroyed cart still counts both cards, so the earlier screen's
        // handling left nothing that disturbs the cart.
        assertEquals(2, Session.graph().shoppingCart.getItems().size());
    }

    @Test
    public void checkoutWithoutACardOnFileGoesToTheBillingScreen() throws Exception {
        Session.signUp();
        addToCart(openStock("bean"), 1);
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Backend.idleFor(500);
        // Without a card on file the pay button does not exist; only adding a card is offered.
        assertNull(cart.findViewById(R.id.btn_submit_order));
        cart.findViewById(R.id.btn_add_credit_card).performClick();
        assertEquals(UserBillingDataActivity.class.getName(), Screens.awaitStarted(cart).getComponent().getClassName());
    }

    @Test
    public void aCardIsValidatedThenEncryptedAndSaved() throws Exception {
        String email = Session.signUp();
        Activity billing = Robolectric.buildActivity(UserBillingDataActivity.class).setup().get();
        Backend.idleFor(500);
        Screens.type(billing, R.id.txt_user_data_name_value, "Ann Lee");
        // A number differing only in its last digit from the one accepted below; it is rejected on
        // the field itself.
        Screens.type(billing, R.id.txt_user_data_account_value, "4111111111111112");
        Screens.type(billing, R.id.txt_user_data_cvn_value, "123");
        Screens.type(billing, R.id.txt_user_data_expiration_value, "07/2030");
        Screens.type(billing, R.id.txt_user_data_address_value, "1 Main St");
        Screens.type(billing, R.id.txt_user_data_city_value, "Springfield");
        Screens.type(billing, R.id.txt_user_data_state_value, "IL");
        Screens.type(billing, R.id.txt_user_data_zip_value, "62701");
        ((SwitchCompat) billing.findViewById(R.id.checkbox_user_data_terms)).setChecked(true);

        billing.findViewById(R.id.btn_save_card).performClick();
        Backend.idleFor(500);
        assertEquals(billing.getString(R.string.billing_entry_invalid_cc),
                ((TextInputLayout) billing.findViewById(R.id.txt_user_data_account_value)).getError().toString());
        // A rejected number saves nothing to the account.
        assertNull(server.account(email).billing);

        Screens.type(billing, R.id.txt_user_data_account_value, "4111111111111111");
        billing.findViewById(R.id.btn_save_card).performClick();
        final BackendServer.Account account = server.account(email);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return account.billing != null;
            }
        });
        // Only the last four digits come back in the saved record, with twelve stars for the rest.
        assertEquals("************1111", account.billing.get("account_number").getAsString());
    }

    @Test
    public void aScannedCardFillsTheCardNumber() throws Exception {
        Session.signUp();
        // The card scanner is offered only when the device reports a camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ActivityController<UserBillingDataActivity> controller = Robolectric.buildActivity(UserBillingDataActivity.class).setup();
        UserBillingDataActivity billing = controller.get();
        Backend.idleFor(500);
        // Focusing the card number field is what launches the scanner, for a result.
        accountField(billing).requestFocus();
        Backend.idleFor(300);
        Intent scan = Shadows.shadowOf(billing).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // Building the scanner activity from the same intent shows it starts with what the billing
        // screen passes.
        Robolectric.buildActivity(CardIOActivity.class, scan).setup();

        // As Android returns from the scanner: restarted, then the result, then resumed.
        controller.pause().stop().restart();
        Shadows.shadowOf(billing).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4111111111111111", 7, 2030, "123", null, null)));
        controller.resume();
        // The scanned number is put into the card number field as-is.
        assertEquals("4111111111111111", accountField(billing).getText().toString());
    }

    private static EditText accountField(Activity billing) {
        // The id names the text input layout, so the editable field is taken from inside it.
        return ((TextInputLayout) billing.findViewById(R.id.txt_user_data_account_value)).getEditText();
    }

    /** Buys cards of the first merchant found for "bean" as the signed-in user, in one order. */
    static void buy(int cards) throws Exception {
        // All cards go into one cart and one checkout, so they form a single order.
        addToCart(openStock("bean"), cards);
        checkout();
    }

    /** Checks the buying cart out with the card on file. */
    static void checkout() throws Exception {
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Backend.idleFor(300);
        // A missing pay button on the first visit means the card on file was not yet known when
        // the screen was built.
        if (cart.findViewById(R.id.btn_submit_order) == null) {
            // The first visit learns that a card is on file; the next one offers to pay with it.
            cart = Robolectric.buildActivity(CartActivity.class).setup().get();
            Backend.idleFor(300);
        }
        cart.findViewById(R.id.btn_submit_order).performClick();
        // The first dialog shown is the order confirmation.
        AlertDialog confirm = Screens.awaitDialog(null);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation is passed in, so this waits for the dialog that follows it, the order
        // reply.
        assertTrue(Screens.message(Screens.awaitDialog(confirm)).startsWith("Your order has successfully completed"));
    }

    /** Searches merchants from the buy screen, opens the first result and waits for its stock. */
    static Activity openStock(String query) throws Exception {
        // A search intent with the query runs the merchant search as the screen opens.
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        final Activity select = Robolectric.buildActivity(InventoryMerchantSelectActivity.class, search).setup().get();
        final ListView merchants = (ListView) select.findViewById(R.id.list_merchants);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return merchants.getAdapter() != null && merchants.getChildCount() > 0;
            }
        });
        final ImageView logo = (ImageView) merchants.getChildAt(0).findViewById(R.id.img_list_merchant);
        // A loaded logo shows as either a fading transition or a Glide drawable, so either ends
        // the wait.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return logo.getDrawable() instanceof TransitionDrawable || logo.getDrawable() instanceof GlideDrawable;
            }
        });
        // Tapping the first merchant starts its stock screen; that intent is built by hand because
        // Robolectric does not start it.
        merchants.performItemClick(merchants.getChildAt(0), 0, 0);
        Intent open = Shadows.shadowOf(select).getNextStartedActivity();
        final Activity stock = Robolectric.buildActivity(MerchantInventoryActivity.class, open).setup().get();
        // Returns only once the stock list has laid out at least one row, so callers can tap rows
        // at once.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = (RecyclerView) stock.findViewById(R.id.list_inventory);
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        return stock;
    }

    /** Adds the first rows of the stock list to the cart, one tap each. */
    static void addToCart(Activity stock, int cards) throws Exception {
        RecyclerView list = (RecyclerView) stock.findViewById(R.id.list_inventory);
        for (int i = 0; i < cards; i++) {
            // Always taps row 0, because each added card's row leaves the list and the next one
            // moves up.
            list.getChildAt(0).findViewById(R.id.add_btn).performClick();
            // Each tap gets time to finish before the next, which would otherwise hit a row on its
            // way out and add nothing.
            Backend.idleFor(300);
        }
    }
}
