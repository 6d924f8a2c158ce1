/*
 * A tabbed screen where the user saves an ACH or PayPal payment method and returns the saved data
 * to the caller. onStart registers a local broadcast receiver and requests a public key, whose key
 * and fingerprint are required before ACH data is posted. submitAchData either posts at once or
 * sets awaitingAchSave and fetches the key, and handlePublicKey sends the held submission when the
 * key arrives. Save replies come back as UpdateAchData or UpdatePaypalData broadcasts. Success
 * sets RESULT_OK with the method name and data and finishes; failure shows a message and keeps the
 * screen open.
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
import android.view.ViewGroup;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.adapters.PaymentMethodPagerAdapter;
import com.altarix.android.saveya.utils.interaction.entities.SlidingTabLayout;
import com.altarix.android.saveya.utils.interaction.widgets.DrawShadowFrameLayout;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PublicKey;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

public class AcquisitionPaymentsActivity extends BaseActivity {

    @Inject MemoryOperator memoryOperator;
    @Inject AccountManager accountManager;
    @Inject UtilityManager utilityManager;
    @Inject Gson gson;

    private String publicKeyFirst;
    private String publicKeySecond;
    /**
     * True only between a submitAchData call that lacked a key and the next key reply or ACH
     * result.
     */
    private boolean awaitingAchSave = false;
    /**
     * Holds the latest submission so handlePublicKey can post it once the key arrives.
     */
    private AchData achData = new AchData();

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Progress is dismissed for every reply, including key replies that no progress dialog
            // was shown for.
            dismissProgress();
            switch (intent.getAction()) {
                case "GetPublicKey":
                    handlePublicKey(intent);
                    break;
                case "UpdateAchData":
                    handleAchResult(intent);
                    break;
                case "UpdatePaypalData":
                    handlePayPalResult(intent);
                    break;
            }
        }
    };

    /**
     * onStart calls this before fetchPublicKey, so the key reply has a listener.
     */
    private void registerPaymentReceiver() {
        IntentFilter filter = new IntentFilter("AcquisitionPaymentTypes");
        filter.addAction("GetPublicKey");
        filter.addAction("UpdateAchData");
        filter.addAction("UpdatePaypalData");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    private void handlePayPalResult(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            showSaveError(error);
        } else {
            PayPalData payPalData = gson.fromJson(intent.getStringExtra("JS"), PayPalData.class);
            Intent result = new Intent();
            result.putExtra("PM", "PayPal");
            result.putExtra("PO", payPalData);
            // PM names the method and PO carries the data parsed from the reply.
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void showSaveError(Throwable error) {
        int errorText;
        // Errors of type NoConnectionError or TimeoutError show the no-connection text; any other shows the generic save
        // failure.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            errorText = R.string.no_connection;
        } else {
            errorText = R.string.error_payment_saved;
        }
        ModalHelper.newInstance().showMessage(this, getString(errorText));
    }

    private void fetchPublicKey() {
        // The reply is registered under the AcquisitionPaymentTypes filter name with the
        // GetPublicKey action that the receiver switches on.
        String resultToken = utilityManager.registerRequest("AcquisitionPaymentTypes", "GetPublicKey");
        utilityManager.fetchAcquisitionPublicKey(resultToken);
    }

    private void handleAchResult(Intent intent) {
        // The flag is cleared before the error check, whichever way the save ended.
        awaitingAchSave = false;
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            showSaveError(error);
        } else {
            // This local parsed ACH data shadows the field, which still holds the submitted data.
            AchData achData = gson.fromJson(intent.getStringExtra("JS"), AchData.class);
            Intent result = new Intent();
            result.putExtra("PM", "ACH");
            result.putExtra("PO", achData);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void saveAchData(AchData postData) {
        showProgress(getString(R.string.saving_information));
        String astAction = "UpdateAchData";
        String resultToken = accountManager.registerRequest("AcquisitionPaymentTypes", astAction);
        accountManager.postAchData(resultToken, postData);
    }

    private void hideShadow() {
        DrawShadowFrameLayout layoutParent = (DrawShadowFrameLayout) findViewById(R.id.layout_parent);
        layoutParent.setShadowVisible(false, false);
    }

    // A pending ACH save is sent once the public key has arrived.
    private void handlePublicKey(Intent intent) {
        Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
        if (error != null) {
            // A key failure is shown only when a submission is waiting, so the background fetch
            // from onStart fails silently.
            if (awaitingAchSave) {
                awaitingAchSave = false;
                String errorText = getString(R.string.error_connection_generic);
                ModalHelper.newInstance().showMessage(this, errorText);
            }
        } else {
            PublicKey publicKeyObject = gson.fromJson(intent.getStringExtra("JS"), PublicKey.class);
            // The fingerprint goes to publicKeySecond and the key to publicKeyFirst. hasPublicKey
            // needs both.
            publicKeySecond = publicKeyObject.getFingerprint();
            publicKeyFirst = publicKeyObject.getKey();
            // awaitingAchSave is cleared as the save is sent, so a second key reply sends nothing.
            if (awaitingAchSave) {
                awaitingAchSave = false;
                // Both send paths set the same values despite the different setter order: the
                // account label gets the fingerprint and the verification status gets the key.
                saveAchData(achData.setAccountLabel(publicKeySecond).setVerificationStatus(publicKeyFirst));
            }
        }
    }

    private void setUpTabs() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager_payment_method);
        // The stored bulkSeller flag is passed to the pager adapter.
        viewPager.setAdapter(new PaymentMethodPagerAdapter(getFragmentManager(), memoryOperator.getBoolean("bulkSeller")));

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
    }

    private boolean hasPublicKey() {
        // Both halves come from the same key reply, so they are set together.
        return publicKeyFirst != null && publicKeySecond != null;
    }

    public void submitAchData(AchData postData) {
        achData = postData;
        // Without a key, a new fetch starts even if the onStart fetch is still pending, and the
        // first reply to arrive sends the held data.
        if (hasPublicKey()) {
            saveAchData(achData.setVerificationStatus(publicKeyFirst).setAccountLabel(publicKeySecond));
        } else {
            awaitingAchSave = true;
            fetchPublicKey();
        }
    }

    public void savePayPalData(PayPalData paypalData) {
        // Unlike ACH, PayPal data is posted at once without waiting for the public key.
        showProgress(getString(R.string.saving_information));
        String paypalAction = "UpdatePaypalData";
        String resultToken = accountManager.registerRequest("AcquisitionPaymentTypes", paypalAction);
        accountManager.postPayPalData(resultToken, paypalData);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inject(this);
    }

    @Override protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_payment_activity)).withCartIcon());
        registerPaymentReceiver();
        // The layout is inflated before hideShadow and setUpTabs look up its views.
        inflateContent(R.layout.activity_acquisition_payments);
        fetchPublicKey();
        hideShadow();
        setUpTabs();
        analyticsFacade.pushScreenView("AcquisitionPaymentTypes");
    }

    @Override protected void onStop() {
        super.onStop();
        // Unregistering pairs with the registration in onStart, and replies sent while stopped are
        // dropped. If awaitingAchSave is still set then, the key reply requested by the next
        // onStart sends the held data.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
