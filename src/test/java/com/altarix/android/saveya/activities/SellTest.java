/*
 * Drives the selling screens end to end under Robolectric, from merchant selection and quotes
 * through cart and checkout, and checks what the server recorded. The steps chain: merchants opens
 * a merchant list and taps the first merchant, quote builds the offer screen from the intent that
 * tap started, and checkout goes on through the card and cart screens to a CheckoutActivity
 * controller. confirm finishes the sale once a payout method is selected. Each screen is built
 * from the intent the previous screen recorded on its shadow, so steps must run in this order.
 * sellOneCard and quote are also used by HistoryTest.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Quotes, selling now, listing, uploading an own card and payout methods, through the screens. */
public class SellTest extends ServerTest {

    /**
     * This runs after ServerTest has started the server, so each test begins signed in as a
     * consumer with no payout method.
     */
    @Before
    public void setUp() throws Exception {
        Session.login("demo@store.example", "Password123");
    }

    @Test
    public void aQuoteShowsTheServersOfferAndABalanceOutOfLimitsIsRefused() throws Exception {
        // A balance of 500.00 is above the merchant's limit, so the reply is a refusal: a dialog
        // whose text is the server's reason put into the reject_reason template.
        Activity offer = quote("500.00");
        assertEquals(String.format(offer.getString(R.string.reject_reason), "We buy Bean Street Coffee cards up to $300.00."), Screens.awaitMessage());

        // A fresh quote for 50.00 is within the limit, and the offer screen shows the amount the
        // server offers for it.
        offer = quote("50.00");
        assertEquals("Offer: $40.00", ((TextView) offer.findViewById(R.id.txt_sell_offer)).getText().toString());
    }

    @Test
    public void sellingNowAndCheckingOutWithPayPalConfirmsABatch() throws Exception {
        sellOneCard();
        List<BackendServer.Batch> batches = server.account("demo@store.example").batches;
        assertEquals(1, batches.size());
        // The batch is only confirmed after the success dialog, which sellOneCard awaits, so it is
        // already confirmed when read here.
        assertTrue(batches.get(0).confirmed);
        assertNotNull(batches.get(0).sessionId);
    }

    @Test
    public void aListingKeepsItsOwnPriceIntoTheCart() throws Exception {
        Activity offer = quote("50.00");
        // The listing option, instead of selling now, leads to the listing screen, where the user
        // sets their own price.
        offer.findViewById(R.id.list_option).performClick();
        Activity listing = Robolectric.buildActivity(ListingCardActivity.class, Shadows.shadowOf(offer).getNextStartedActivity()).setup().get();
        Backend.idleFor(300);
        Screens.type(listing, R.id.input_card_number, "6006491234567890");
        Screens.type(listing, R.id.input_pin_number, "1234");
        // The price is typed with its currency sign, and the cart must show the same figure.
        Screens.type(listing, R.id.input_list_price, "$45.00");
        listing.findViewById(R.id.btn_list_card).performClick();

        Activity cart = Robolectric.buildActivity(CartActivity.class, Shadows.shadowOf(listing).getNextStartedActivity()).setup().get();
        Backend.idleFor(300);
        assertEquals("Listing: $45.00", ((TextView) cart.findViewById(R.id.card_listing)).getText().toString());
    }

    @Test
    public void anOwnCardUploadedAppearsInTheWallet() throws Exception {
        // Launch mode 0 opens the merchant list for uploading one's own card, rather than for
        // selling it.
        Activity select = merchants(0);
        final Activity upload = Robolectric.buildActivity(IntakeCardInputActivity.class, Shadows.shadowOf(select).getNextStartedActivity()).setup().get();
        // The upload screen builds its inputs from the merchant's form after a server reply, so
        // the test waits until all three exist before filling them by index.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                ViewGroup inputs = (ViewGroup) upload.findViewById(R.id.linear_card_container);
                return inputs != null && inputs.getChildCount() == 3;
            }
        });
        // The merchant's form fields, then the balance the screen adds.
        ViewGroup inputs = (ViewGroup) upload.findViewById(R.id.linear_card_container);
        ((TextView) inputs.getChildAt(0)).setText("6006491234567890");
        ((TextView) inputs.getChildAt(1)).setText("1234");
        ((TextView) inputs.getChildAt(2)).setText("25.50");
        upload.findViewById(R.id.btn_upload).performClick();

        final BackendServer.Account account = server.account("demo@store.example");
        // The upload completes asynchronously, so the test polls the server's wallet for this
        // account until the card has arrived.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !account.wallet.isEmpty();
            }
        });
        assertTrue(account.wallet.get(0).uploaded);
        // The account number is 16 digits, so substring(12) gives its last four digits, which must
        // match the last four digits typed.
        assertEquals("7890", account.wallet.get(0).accountNumber.substring(12));
    }

    @Test
    public void aBulkSellerSavesABankPayoutAndSellsThroughTheBulkCart() throws Exception {
        // This sign-in replaces setUp's, so the payout method and batch belong to this second
        // account.
        Session.login("bulk@store.example", "Password123");
        Activity payments = Robolectric.buildActivity(AcquisitionPaymentsActivity.class).setup().get();
        ViewPager pager = (ViewPager) payments.findViewById(R.id.pager_payment_method);
        // The first payment-method page for this account must be the ACH form, which the following
        // fields fill in.
        assertEquals("ACH", pager.getAdapter().getPageTitle(0));

        Screens.type(payments, R.id.input_ach_first_name, "Bo");
        Screens.type(payments, R.id.input_ach_last_name, "Bulk");
        Screens.type(payments, R.id.input_ach_routing_number, "011000015");
        Screens.type(payments, R.id.input_ach_account_number, "123456789");
        Screens.type(payments, R.id.input_ach_account_type, "checking");
        payments.findViewById(R.id.btn_ach_complete).performClick();
        awaitFinished(payments);
        // The saved method's name is built from the kind and the last four digits of the account
        // number: 123456789 becomes ACH ****6789.
        assertEquals("ACH ****6789", server.account("bulk@store.example").payoutMethods.get(0).get("name").getAsString());

        // The payout method is already saved here, so checkout needs no chooser step and can be
        // confirmed directly once ACH is selected.
        confirm(checkout().get(), "ACH");
        assertEquals(1, server.account("bulk@store.example").batches.size());
    }

    /**
     * Sells a $50 card of the first merchant now as the signed-in user, who has no payout method
     * yet: checkout's chooser adds a PayPal one, which is then selected on return.
     */
    static void sellOneCard() throws Exception {
        // The controller is kept rather than just the activity, so checkout can be taken through
        // its lifecycle after the payments screen finishes.
        ActivityController<CheckoutActivity> controller = checkout();
        Activity checkout = controller.get();
        // Confirming before any payout method exists must be refused with error_no_payment.
        checkout.findViewById(R.id.btn_list).performClick();
        assertEquals(checkout.getString(R.string.error_no_payment), Screens.awaitMessage());

        checkout.findViewById(R.id.btn_payment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity payments = Robolectric.buildActivity(AcquisitionPaymentsActivity.class, Shadows.shadowOf(checkout).getNextStartedActivity()).setup().get();
        Screens.type(payments, R.id.input_paypal_first_name, "Dana");
        Screens.type(payments, R.id.input_paypal_last_name, "Demo");
        Screens.type(payments, R.id.input_paypal_email, "dana@pay.example");
        payments.findViewById(R.id.btn_paypal_complete).performClick();
        awaitFinished(payments);

        // Pausing, stopping, restarting and resuming the controller plays out the return from the
        // payments screen, so checkout can pick up the new method before confirm polls its payment
        // text.
        confirm(controller.pause().stop().restart().resume().get(), "PayPal");
    }

    /** Loads the signed-in user's billing data, then sells a $50 card of the first merchant now up to checkout. */
    private static ActivityController<CheckoutActivity> checkout() throws Exception {
        // The billing screen is opened first and left only once its account field shows a value,
        // so the billing data it loads has arrived before the sale begins.
        final Activity billing = Robolectric.buildActivity(UserBillingDataActivity.class).setup().get();
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextInputLayout) billing.findViewById(R.id.txt_user_data_account_value)).getEditText().length() > 0;
            }
        });
        // From here on, each screen is built from the intent its predecessor queued on its shadow,
        // in the order a user goes: offer, card entry, cart, checkout.
        Activity offer = quote("50.00");
        offer.findViewById(R.id.sell_now_option).performClick();
        Activity card = Robolectric.buildActivity(AcquisitionCardActivity.class, Shadows.shadowOf(offer).getNextStartedActivity()).setup().get();
        Screens.type(card, R.id.input_card_number, "6006491234567890");
        Screens.type(card, R.id.input_pin_number, "1234");
        card.findViewById(R.id.btn_add_card).performClick();
        Activity cart = Robolectric.buildActivity(CartActivity.class, Shadows.shadowOf(card).getNextStartedActivity()).setup().get();
        // The idle time lets the cart load its contents before checkout is tapped.
        Backend.idleFor(300);
        cart.findViewById(R.id.btn_checkout_offers).performClick();
        // setup() returns the controller, not the activity, so callers can drive the lifecycle
        // themselves.
        return Robolectric.buildActivity(CheckoutActivity.class, Shadows.shadowOf(cart).getNextStartedActivity()).setup();
    }

    /** Waits for checkout to select the payout method of the given kind, then confirms the sale. */
    private static void confirm(final Activity checkout, final String payout) throws Exception {
        // Polls until the payment line names the given kind, for example "ACH", because the
        // selection only shows after checkout has reloaded.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) checkout.findViewById(R.id.txt_payment)).getText().toString().contains(payout);
            }
        });
        checkout.findViewById(R.id.btn_list).performClick();
        // The acquisition_success dialog only appears after the server has accepted the sale, so
        // the batch exists once this returns.
        assertEquals(checkout.getString(R.string.acquisition_success), Screens.awaitMessage());
    }

    /** Opens the sell ("LM" 1) or upload merchant list and taps its first merchant. */
    private static Activity merchants(int launchMode) throws Exception {
        // The LM extra chooses the list's mode, and the tapped merchant's intent is queued on the
        // returned screen's shadow for the caller to take.
        Intent intent = new Intent().putExtra("LM", launchMode);
        final Activity select = Robolectric.buildActivity(IntakeMerchantSelectActivity.class, intent).setup().get();
        final ListView list = (ListView) select.findViewById(R.id.list_merchants);
        // Merchants come from a server reply, so the tap waits until the list has an adapter and
        // at least one laid-out row.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        // The item click goes through the list's click listener, as a tap on the first row would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return select;
    }

    /** Asks for a quote on the first merchant for the given balance and waits for the reply. */
    static Activity quote(String balance) throws Exception {
        Activity select = merchants(1);
        final Activity offer = Robolectric.buildActivity(OfferActivity.class, Shadows.shadowOf(select).getNextStartedActivity()).setup().get();
        Screens.type(offer, R.id.input_balance, balance);
        offer.findViewById(R.id.btn_get_offer).performClick();
        // The offer screen removes its spinner container once the quote reply is handled, whether
        // it is an offer or a refusal; callers then read the offer text or await the refusal
        // dialog.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return offer.findViewById(R.id.container_spinner) == null;
            }
        });
        return offer;
    }

    /**
     * Payment screens finish themselves once saving succeeds, so isFinishing turning true marks a
     * saved payout method.
     */
    private static void awaitFinished(final Activity activity) throws Exception {
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
