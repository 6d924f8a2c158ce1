/*
 * Shows one merchant's wallet codes as swipeable pages. It runs three requests through
 * AccountManager and InventoryManager: the wallet fetch on every start, hiding a code, and a
 * balance check. Their answers come back as local broadcasts to one receiver. onStart registers
 * that receiver before sending the fetch, and onStop cancels all three actions and unregisters it.
 * The codes list is shared by the pager adapter, the hide handler and the balance handler. The
 * public methods move the pager, show messages or start a hide or a balance check on a code chosen
 * by index, and only one balance check is tracked at a time.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.adapters.BarcodePageAdapter;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.UrlGenerator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BVSInquiry;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.Wallet;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletEntry;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The codes the user holds of one merchant ("WM", shown under "title"), a page each with its
 * barcode. A code can be hidden from the wallet and its balance checked again.
 */
public final class WalletDetailActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;
    @Inject
    InventoryManager inventoryManager;
    @Inject
    Gson gson;

    /**
     * Read once in onCreate from the "WM" extra; it is both the key into the fetched wallet's
     * entries and part of the hide request's extras.
     */
    private String merchantId;
    private ViewPager pager;
    private BarcodePageAdapter pageAdapter;
    /**
     * Starts empty and is replaced on each wallet answer; the index given to removeCode and
     * updateBalance points into this list.
     */
    private ArrayList<WalletCode> codes = new ArrayList<>();
    /**
     * The code whose balance is being checked, -1 while none is.
     */
    private int updatingIndex = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // dismissProgress runs for every action, though in this class only removeCode shows a
            // progress.
            dismissProgress();
            // Actions other than these three, including the filter's own "WalletDetail", match no
            // case and are ignored.
            switch (intent.getAction()) {
                case "GetMerchantWallet":
                    handleWallet(intent);
                    break;
                case "HideCode":
                    handleHideCode(intent);
                    break;
                case "UpdateBalance":
                    handleBalance(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        merchantId = getIntent().getStringExtra("WM");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getIntent().getStringExtra("title")));
        inflateContent(R.layout.activity_wallet_detail);
        pager = (ViewPager) findViewById(R.id.pager_codes);
        // The filter's actions must match the names the requests are registered under, since the
        // receiver switches on them.
        IntentFilter filter = new IntentFilter("WalletDetail");
        filter.addAction("GetMerchantWallet");
        filter.addAction("HideCode");
        filter.addAction("UpdateBalance");
        // The receiver is registered before the fetch is sent, so its answer has a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The token ties the fetch to this screen's name and to the action the receiver switches
        // on.
        String token = accountManager.registerRequest("WalletDetail", "GetMerchantWallet");
        accountManager.fetchWalletByMerchant(token, appState.getUserId(), merchantId);
        analyticsFacade.pushScreenView("WalletDetail");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending requests of all three actions are cancelled and the receiver removed; the next
        // onStart fetches the wallet afresh.
        accountManager.cancelRequests("GetMerchantWallet", "HideCode", "UpdateBalance");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void handleWallet(Intent intent) {
        // A failed fetch shows the connection error and leaves the pager and codes as they were.
        if (intent.getExtras().getSerializable("ERROR") != null) {
            showEmpty(getString(R.string.error_connection_generic));
            return;
        }
        // Entries are keyed by merchant id; a wallet without this merchant gives null, which the
        // next line turns into an empty list, so the no-codes message shows over an empty pager.
        WalletEntry entry = (WalletEntry) gson.fromJson(intent.getStringExtra("JS"), Wallet.class).getEntries().get(merchantId);
        codes = entry == null ? new ArrayList<WalletCode>() : entry.getCodes();
        // A new adapter is built on every answer, so the pager always reflects the latest fetch.
        pageAdapter = BarcodePageAdapter.newInstance(getFragmentManager(), codes);
        pager.setAdapter(pageAdapter);
        if (codes.isEmpty()) {
            showEmpty(getString(R.string.error_no_codes));
        }
    }

    private void showEmpty(String message) {
        TextView empty = (TextView) findViewById(R.id.txt_wallet_empty);
        empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    public void showPreviousCode() {
        // ViewPager keeps the item within its page range, so on the first page this stays put;
        // showNextCode behaves the same on the last page.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    public void showNextCode() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * The code's last balance check failed.
     */
    public void showCodeError() {
        ModalHelper.newInstance().showMessage(this, getString(R.string.balance_check_failed));
    }

    public void showBalanceUpdating() {
        ModalHelper.newInstance().showMessage(this, getString(R.string.balance_check_in_progress));
    }

    /**
     * Hides the code at index from the wallet with the code's hide link; the merchant's cached
     * wallet is dropped once it is gone.
     */
    public void removeCode(int index, String hideUrl) {
        // Dismissed by the receiver when the HideCode answer arrives, whether it failed or not.
        showProgress(getString(R.string.saving_information));
        HashMap<String, String> extras = new HashMap<>();
        extras.put("CPFMU", UrlGenerator.consumerCodesUrlForMerchant(appState.getUserId(), merchantId));
        // The index travels with the request as a string and comes back in the answer, where
        // handleHideCode parses it to know which page to drop.
        extras.put("IDX", String.valueOf(index));
        String token = inventoryManager.registerRequestWithExtras("WalletDetail", "HideCode", extras);
        inventoryManager.loadUserData(token, hideUrl);
    }

    private void handleHideCode(Intent intent) {
        if (intent.getExtras().getSerializable("ERROR") != null) {
            ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
            return;
        }
        // Drops the page at the index sent by removeCode; the empty message is then chosen from
        // codes, the list the adapter was built with.
        pageAdapter.removeCode(Integer.parseInt(intent.getStringExtra("IDX")));
        if (codes.isEmpty()) {
            showEmpty(getString(R.string.error_no_codes));
        }
    }

    /**
     * Asks the merchant for the code's balance with its inquiry link; the page spins until the
     * answer comes.
     */
    public void updateBalance(String inquiryUrl, int index) {
        // Only one index is kept: a second check started before the first answer replaces it, and
        // that answer is then applied to the newer index.
        updatingIndex = index;
        // true puts the page into its checking state; handleBalance always sets it back to false.
        pageAdapter.setCodeState(index, true);
        String token = inventoryManager.registerRequest("WalletDetail", "UpdateBalance");
        inventoryManager.verifyBalance(token, inquiryUrl, getIntent().getStringExtra("title"), null);
    }

    private void handleBalance(Intent intent) {
        // Relies on updateBalance having set updatingIndex; the code is looked up before the error
        // check because both outcomes are recorded on it.
        WalletCode code = codes.get(updatingIndex);
        if (intent.getExtras().getSerializable("ERROR") == null) {
            BVSInquiry inquiry = gson.fromJson(intent.getStringExtra("JS"), BVSInquiry.class);
            // The balance is kept in the code's expiryDate and its check date in balance.
            if (inquiry.getLastKnownBalance() != null) {
                code.setBalance(inquiry.getLastKnownBalance());
            }
            if (inquiry.getBalanceVerificationDate() != null) {
                code.setBalanceVerificationDate(inquiry.getBalanceVerificationDate());
            }
            // Success is recorded even when the answer carries neither value, in which case the
            // code keeps its earlier values.
            code.setLatestBalanceInquirySuccessful(true);
        } else {
            code.setLatestBalanceInquirySuccessful(false);
        }
        // The page leaves its checking state whatever the outcome, and the index returns to -1 for
        // the next check.
        pageAdapter.setCodeState(updatingIndex, false);
        updatingIndex = -1;
    }
}
