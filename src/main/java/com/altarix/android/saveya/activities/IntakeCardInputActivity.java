/*
 * Card-entry form for one merchant that submits either an offer request or a personal-data upload.
 * onCreate reads the merchant from the "SM" extra. onStart registers a local broadcast receiver,
 * shows a loading layout and asks InventoryManager for the merchant's form fields. Each request is
 * registered with the "IntakeCardInput" tag and an action name, and the receiver picks a handler
 * by the broadcast's action. formFields and the EditText children of linear_card_container are
 * kept index-aligned, and validation and submission read both by index. onStop unregisters the
 * receiver and clears the layout and fields.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;
import javax.inject.Named;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.altarix.android.saveya.callbacks.AlertCallback;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.AlertBuilder;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.entities.FormValidator;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.custom.LoadingRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IntakeCardInputActivity extends BaseActivity implements AlertCallback {

	private LoadingRelativeLayout loadingLayout;
	@Inject
	MemoryOperator memoryOperator;
	@Inject
	InventoryManager inventoryManager;
	private SaveyaMerchant merchant;
	/**
	 * formFields[i] describes child i of linear_card_container. The added balance field is always
	 * last, so both have the same length.
	 */
	private IntakeFormField[] formFields;
	@Inject
	@Named("IntakeGson")
	Gson gson;
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Progress is dismissed for every broadcast, including errors and actions not handled
			// below.
			dismissProgress();
			switch (intent.getAction()) {
				case "UploadPersonal":
					handleUploadResult(intent);
					break;
				case "FormConstraints":
					handleFormConstraints(intent);
					break;
				case "GetOffer":
					handleOfferResult(intent);
					break;
			}

		}
	};


	private void handleOfferResult(Intent intent) {
		// A non-null "ERROR" extra marks a failure; otherwise the "PAR" extra holds the offer. A
		// reject reason wins over an amount, and an offer with neither gets the generic error.
		final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (error != null) {
			ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
		} else {
			final CardOffer offer = intent.getParcelableExtra("PAR");
			if (offer.getRejectReason() != null) {
				final String message = String.format(getString(R.string.reject_reason), offer.getRejectReason());
				ModalHelper.newInstance().showMessage(this, message);
			} else if (offer.getOfferAmount() != null) {
				saveOffer(offer);
				openCart();
			} else {
				ModalHelper.newInstance().showMessage(this, getString(R.string.error_generic));
			}
		}
	}

	private void saveOffer(CardOffer offer) {
		// "offers" holds a JSON array of CardOffer, and the new offer goes at the end. With two
		// stored, the copy has length 3 and the offer lands at index 2; with none stored, the
		// array has length 1.
		final String offerJSon = memoryOperator.getString("offers");
		offer.setMerchantName(merchant.getName());
		CardOffer[] offers;
		if (offerJSon != null) {
			final CardOffer[] tempOffers = gson.fromJson(offerJSon,CardOffer[].class);
			offers = Arrays.copyOf(tempOffers, tempOffers.length + 1);
		} else {
			offers = new CardOffer[1];
		}
		offers[offers.length - 1] = offer;
		final Map<String, String> keyValue = new HashMap<>();
		final String serializedOffers = gson.toJson(offers);
		keyValue.put("offers", serializedOffers);
		memoryOperator.putAll(keyValue);
	}

	private void addFormField(IntakeFormField field) {
		// Grows the array by one each call, so formFields must already be parsed.
		formFields = Arrays.copyOf(formFields, formFields.length + 1);
		formFields[formFields.length - 1] = field;
	}


	private void applyLengthFilter(IntakeFormField ffield, EditText text) {
		// Null options means no filter. Otherwise the maximum length is the largest option, e.g.
		// {16, 19} gives 19, but any 0 in the options disables the filter.
		if (ffield.getOptions() != null) {
			final ArrayList<Integer> optionsList = new ArrayList<>(Arrays.asList(ffield.getOptions()));
			final Integer maxValue = Collections.max(optionsList);
			if (!containsZero(ffield.getOptions()))
				text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxValue)});
		}
	}

	private boolean containsZero(Integer[] options) {
		boolean isZeroContained = false;
		for (Integer option : options) {
			// The comparison unboxes each element, so elements must be non-null.
			if (option == 0) {
				isZeroContained = true;
				break;
			}
		}
		return isZeroContained;
	}

	private String joinOptions(Integer[] options) {
		final ArrayList<Integer> optionsList = new ArrayList<>(Arrays.asList(options));
		Collections.sort(optionsList);
		String joinedOptions = "";
		for (Integer option : optionsList) {
			joinedOptions += option + " or ";
		}
		// Cuts the trailing " or " (4 characters). For {19, 16}, "16 or 19 or " becomes "16 or
		// 19".
		return TextUtils.substring(joinedOptions, 0, joinedOptions.length() - 4);

	}

	private void handleFormConstraints(Intent intent) {
		final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (error != null) {
			// If the form can't be loaded, an empty view with a Home button replaces the loading
			// state.
			loadingLayout.setEmptyView("We're sorry we could not locate the merchant form", "Home",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(new Intent(IntakeCardInputActivity.this, HomeActivity.class));
						}
					});
		} else {
			// Fields must be parsed before buildForm, which builds one input per field.
			formFields = gson.fromJson(intent.getStringExtra("JS"),
					IntakeFormField[].class);
			buildForm();
		}
	}

	private void uploadPersonalInfo(final String jsonFields) {
		final String token = inventoryManager.registerRequest("IntakeCardInput",
				"UploadPersonal");
		inventoryManager.updateUserProfile(token, merchant.getPostConsumerMerchantCodeUrl(), jsonFields, merchant.getId());
	}


	private void buildForm() {
		// btn_upload and linear_card_container are looked up after this layout is set, so this
		// call must come first.
		loadingLayout.setContentLayout(R.layout.activity_intake_card_input);
		setupUploadButton();
		for (int i = 0; i < formFields.length; i++) {
			LayoutInflater.from(this).inflate(R.layout.component_intake_input,
					(ViewGroup) findViewById(R.id.linear_card_container));
			// Inflating with a parent appends one EditText, so child i matches formFields[i] only
			// while the container starts empty.
			final EditText text = (EditText) ((ViewGroup) findViewById(R.id.linear_card_container)).getChildAt(i);
			text.setHint(formFields[i].getFieldLabel());
			text.setInputType(InputType.TYPE_CLASS_NUMBER);
			applyLengthFilter(formFields[i], text);
		}
		addBalanceField();
	}

	private void handleUploadResult(Intent intent) {
		final Throwable error = (Throwable) intent.getExtras().getSerializable("ERROR");
		if (error != null) {
			// The error is read as a VolleyError. A null message from inventoryManager falls back
			// to the generic upload error.
			final String message = inventoryManager.getErrorMessage((VolleyError) error);
			if (message != null) showMessageDialog(this, message);
			else showMessageDialog(this, getString(R.string.error_upload_undetermined));
		} else {
			AlertBuilder.buildAlert(this, getString(R.string.upload_upload_another_body),
					getString(R.string.done), getString(R.string.saveya_continue)).show();
		}

	}

	private void addBalanceField() {
		LayoutInflater.from(this).inflate(R.layout.component_intake_input, (ViewGroup) findViewById(R.id.linear_card_container));
		// Index formFields.length is the slot right after the server fields, because the loop has
		// already added one child per field.
		final EditText text = (EditText) ((ViewGroup) findViewById(R.id.linear_card_container)).getChildAt(formFields.length);
		// This field has no options, so applyLengthFilter adds no filter. It is required and
		// accepts decimals.
		IntakeFormField field = new IntakeFormField();
		field.setRequired(true);
		field.setFieldName("last_known_balance");
		field.setFieldLabel("Remaining Balance");
		text.setHint(field.getFieldLabel());
		text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		applyLengthFilter(field, text);
		addFormField(field);
	}


	private void requestFormConstraints() {
		final String token = inventoryManager.registerRequest("IntakeCardInput", "FormConstraints");
		// The "FormConstraints" action registered here is the one resultReceiver sends to
		// handleFormConstraints.
		inventoryManager.loadIntakeFormFields(token, merchant.getCodeIntakeFormUrl());
	}

	private void registerResultReceiver() {
		final IntentFilter filter = new IntentFilter("IntakeCardInput");
		filter.addAction("UploadPersonal");
		filter.addAction("FormConstraints");
		filter.addAction("GetOffer");
		// Registered before requestFormConstraints runs in onStart, so the result broadcast can be
		// received.
		LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
	}

	private void setupUploadButton() {
		findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateFields())
					submitForm();
			}
		});
	}

	private boolean validateFields() {
		boolean success = true;
		// Validation stops at the first failing field. A required field fails when empty. A
		// required field with non-zero options fails unless its length matches one of them.
		int fieldCount = ((LinearLayout) findViewById(R.id.linear_card_container)).getChildCount();
		for (int i = 0; i < fieldCount; i++) {
			final EditText text = (EditText) ((LinearLayout) findViewById(R.id.linear_card_container)).getChildAt(i);
			if (formFields[i].isRequired() && FormValidator.validateNotEmptyViews(getString(R.string.error_field_required), new TextView[]{text})) {
				success = false;
				break;
			} else if ((formFields[i].getOptions() != null && !containsZero(formFields[i].getOptions()))) {
				if (formFields[i].isRequired() && !FormValidator.validateLength(String.format(getString(R.string.error_length_required), joinOptions(formFields[i].getOptions())),
						text, formFields[i].getOptions())) {
					success = false;
					break;
				}
			}
		}

		return success;
	}

	private void submitForm() {
		showProgress(getString(R.string.intake_merchant_uploading));
		// A missing or 0 "LM" extra means an offer request; any other value uploads personal data.
		if (isOfferRequest()) {
			requestOffer();
		} else {
			uploadPersonalInfo(buildJsonFields());
		}
	}

	private void requestOffer() {
		final String token = inventoryManager.registerRequest("IntakeCardInput", "GetOffer");
		inventoryManager.submitCardOffer(token, buildCardOffer());
	}

	private String buildJsonFields() {
		final JsonObject fields = new JsonObject();
		for (int i = 0; i < formFields.length; i++) {
			if (!formFields[i].getFieldName().equals("last_known_balance"))
				fields.addProperty(formFields[i].getFieldName(), ((EditText) ((LinearLayout) findViewById(R.id.linear_card_container)).getChildAt(i)).getText().toString());
			else
				fields.addProperty(formFields[i].getFieldName(), Float.valueOf(((EditText) ((LinearLayout) findViewById(R.id.linear_card_container)).getChildAt(i)).getText().toString()));

		}
		return fields.toString();
	}

	private CardOffer buildCardOffer() {
		// The offer is built for the seller id stored under "sellerId".
		final CardOffer offer = new CardOffer(memoryOperator.getString("sellerId"));
		for (int i = 0; i < formFields.length; i++) {
			String fieldName = formFields[i].getFieldName();
			String fieldValue = ((EditText) ((LinearLayout) findViewById(R.id.linear_card_container)).getChildAt(i)).getText().toString();
			// Fields are matched by substring in the order balance, account, pin; a name matching
			// none is left out of the offer.
			if (fieldName.contains("balance")) {
				offer.setBalance(fieldValue);
			} else if (fieldName.contains("account")) {
				offer.setAccountNumber(fieldValue);
			} else if (fieldName.contains("pin")) {
				offer.setPin(fieldValue);
			}
		}
		offer.setMerchantId(merchant.getId());
		return offer;
	}

	private void openCart() {
		startActivity(new Intent(this, CartActivity.class));
	}

	@Override
	public void onPositive(String... cardType) {
		Intent intent = new Intent(this, IntakeMerchantSelectActivity.class);
		// Passes "LM" 0, the value isOfferRequest treats as an offer request.
		intent.putExtra("LM", 0);
		startActivity(intent);
	}

	public boolean isOfferRequest() {
		final int linkedType = getIntent().getIntExtra("LM", 0);
		return linkedType == 0;
	}

	@Override
	public void onNegative() {
		HomeActivity.start(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inject(this);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays, since the form
		// takes account and pin values.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		// The merchant is read only here. onStart uses its name and URLs, so "SM" must be present.
		merchant = getIntent().getParcelableExtra("SM");
	}

	@Override
	protected void onStart() {
		super.onStart();
		setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.setTitle(merchant.getName())
				.withCartIcon()
				.withShareIcon());
		registerResultReceiver();
		loadingLayout = new LoadingRelativeLayout(this,R.drawable.ic_sell_icon);
		addViewToContent(loadingLayout);
		requestFormConstraints();
		analyticsFacade.pushScreenView("IntakeCardInput");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared on each stop; the next onStart builds a new loading layout and asks for the
		// fields again.
		loadingLayout = null;
		formFields = null;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);

	}


}
