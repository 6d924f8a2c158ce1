/*
 * Screen where the user enters a card balance and asks for an offer on it. onCreate injects
 * dependencies and reads the merchant from the "SM" extra. onStart builds the menu, inflates the
 * layout, registers a local broadcast receiver and wires the form. Tapping the button sends a
 * CardOffer through InventoryManager under the "GetCardOffer" action and puts a spinner below the
 * balance card. The broadcast reply removes the spinner and either shows a message or adds offer
 * rows, each opening a follow-up screen with the offer and merchant. onStop unregisters the
 * receiver.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.interaction.listeners.ConstraintObserver;
import com.altarix.android.saveya.utils.interaction.listeners.CurrencyWatcher;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.ObserverButton;

public class OfferActivity extends BaseActivity {

	@Inject MemoryOperator memoryOperator;
	@Inject InventoryManager inventoryManager;
	@Inject LorvaraManager lorvaraManager;

	/**
	 * Set from the "SM" extra in onCreate and passed on to both follow-up screens.
	 * showListingOption reads its listing flag.
	 */
	private SaveyaMerchant merchant;

	private ObserverButton offerButton;
	private EditText balanceInput;

	/**
	 * The filter also admits the "Card Offer" action, but such a broadcast falls through the
	 * switch and does nothing.
	 */
	private BroadcastReceiver offerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "GetCardOffer":
					handleOfferResponse(intent);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.inject(this);
		// Needs to be present, since showListingOption and requestOffer call methods on merchant
		// without a null check.
		merchant = getIntent().getParcelableExtra("SM");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Menu.Builder builder = new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.setTitle(getString(R.string.title_activity_offer))
				.withCartIcon();
		setupMenu(builder);
		// This must come before registerOfferReceiver and setUpForm, because setUpForm looks
		// up views from this layout.
		inflateContent(R.layout.activity_offer);
		registerOfferReceiver();
		setUpForm();
		analyticsFacade.pushScreenView("Card Offer");
		lorvaraManager.addDetails("Card Offer");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(offerReceiver);
	}

	private void setUpForm() {
		offerButton = (ObserverButton) findViewById(R.id.btn_get_offer);
		offerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestOffer();
			}
		});
		ConstraintObserver observer = new ConstraintObserver(1, offerButton);
		balanceInput = (EditText) findViewById(R.id.input_balance);
		TextView balanceLabel = (TextView) findViewById(R.id.label_balance);
		balanceInput.addTextChangedListener(new CurrencyWatcher(balanceInput, balanceLabel, observer, 0));
	}

	/**
	 * The spinner is removed in every branch. With no "ERROR" extra, the "PAR" offer decides what
	 * happens. A reject reason is shown through the reject_reason format, an amount adds the
	 * sell-now row, and neither gets the generic error. The listing row is considered after any
	 * successful reply, even a rejected one, but never after an error.
	 */
	private void handleOfferResponse(Intent intent) {
		removeSpinner();
		Throwable throwable = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (throwable == null) {
			CardOffer offer = intent.getParcelableExtra("PAR");
			if (offer.getRejectReason() != null) {
				ModalHelper.newInstance().showMessage(this, String.format(getString(R.string.reject_reason), offer.getRejectReason()));
			} else if (offer.getOfferAmount() != null) {
				showOffer(offer);
			} else {
				ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
			}
			showListingOption(offer);
		} else {
			ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
		}
	}

	private void showOffer(final CardOffer offer) {
		ViewGroup offerContainer = (ViewGroup) findViewById(R.id.container_offers);
		// attachToRoot is true, so the row joins container_offers at once and findViewById can
		// then reach txt_sell_offer.
		getLayoutInflater().inflate(R.layout.component_sell_now_offer, offerContainer, true);
		TextView offerLabel = (TextView) findViewById(R.id.txt_sell_offer);
		// The amount is used as returned, with no formatting: if getOfferAmount returns 25, the
		// label reads "Offer: $25".
		offerLabel.setText("Offer: $" + offer.getOfferAmount());
		findViewById(R.id.sell_now_option).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(OfferActivity.this, AcquisitionCardActivity.class);
				intent.putExtra("OFF", offer);
				intent.putExtra("SM", merchant);
				startActivity(intent);
			}
		});
	}

	/**
	 * Adds the listing row only when the merchant enables the listing model. The row is placed
	 * below the child that was last in container_offers before inflation, which is the sell-now
	 * row when one was just added, with a 16 dp top margin.
	 */
	private void showListingOption(final CardOffer offer) {
		if (merchant.isListingModelEnabled()) {
			ViewGroup offerContainer = (ViewGroup) findViewById(R.id.container_offers);
			// Captured before inflating, since afterwards the last child is the new listing row
			// itself.
			View lastOffer = offerContainer.getChildAt(offerContainer.getChildCount() - 1);
			getLayoutInflater().inflate(R.layout.component_list_offer, offerContainer, true);
			View view = findViewById(R.id.list_option);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, lastOffer.getId());
			params.setMargins(0, getMarginInPixels(), 0, 0);
			view.setLayoutParams(params);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(OfferActivity.this, ListingCardActivity.class);
					intent.putExtra("OFF", offer);
					intent.putExtra("SM", merchant);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Builds the request from the stored "sellerId", the merchant id and the raw balance text.
	 * registerRequest pairs the "Card Offer" tag with the "GetCardOffer" action the receiver
	 * handles, and the value it returns is passed to submitCardOffer.
	 */
	private void requestOffer() {
		hideKeyboard();
		showSpinner();
		CardOffer offer = new CardOffer(memoryOperator.getString("sellerId"));
		offer.setMerchantId(merchant.getId());
		offer.setBalance(balanceInput.getText().toString());
		String base = inventoryManager.registerRequest("Card Offer", "GetCardOffer");
		inventoryManager.submitCardOffer(base, offer);
	}

	// Drops every view below the balance card and shows a spinner in their place.
	private void showSpinner() {
		View anchor = findViewById(R.id.card_balance);
		ViewGroup offerContainer = (ViewGroup) anchor.getParent();
		int firstIndex = offerContainer.indexOfChild(anchor);
		// Removes children from the end until the anchor is last, and removes nothing if it
		// already is. For example, with the anchor at index 1 of 4 children, indexes 3 and then 2
		// are removed.
		while (firstIndex != offerContainer.getChildCount() - 1) {
			offerContainer.removeViewAt(offerContainer.getChildCount() - 1);
		}
		// attachToRoot is false so the params below are set before addView adds the spinner.
		View spinner = getLayoutInflater().inflate(R.layout.component_spinner, offerContainer, false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, anchor.getId());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		spinner.setLayoutParams(params);
		offerContainer.addView(spinner);
	}

	// Removes the loading spinner, if it is shown.
	private void removeSpinner() {
		View spinner = findViewById(R.id.container_spinner);
		if (spinner != null) {
			((ViewGroup) spinner.getParent()).removeView(spinner);
		}
	}

	private void registerOfferReceiver() {
		IntentFilter filter = new IntentFilter("Card Offer");
		filter.addAction("GetCardOffer");
		LocalBroadcastManager.getInstance(this).registerReceiver(offerReceiver, filter);
	}

	private int getMarginInPixels() {
		// Converts 16 dp using the screen density; at a density of 2.0 this gives 32 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
	}
}
