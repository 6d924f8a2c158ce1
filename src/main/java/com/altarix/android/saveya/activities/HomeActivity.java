/*
 * Home screen that sends the user to buy, sell, wallet and coupon screens. onCreate injects
 * dependencies, shows an optional message passed in the "MTD" extra and builds a GoogleApiClient
 * for App Indexing. Each onStart builds the menu, inflates a logged-in or logged-out layout, runs
 * a one-time GPS prompt and starts an indexing view action, which onStop ends. Each onResume
 * checks Play services. Persistent flags in memoryOperator make the GPS and Play services prompts
 * appear once per install. Request code 1001 links the Play services error dialog to
 * onActivityResult.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.utils.location.LocationPermissionService;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.animations.RotateIndefiniteAnimation;
import com.altarix.android.saveya.utils.navigation.listeners.AuthRequiredClick;
import com.altarix.android.saveya.utils.navigation.listeners.SellClick;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

public final class HomeActivity extends BaseActivity implements ModalHelper.ButtonClickListener {

	/**
	 * Filled by the inject adapter. It holds the persistent flags "gpsChecked" and
	 * "playServicesChecked".
	 */
	@Inject
	MemoryOperator memoryOperator;
	/**
	 *  Used for App Indexing use
	 */
	private GoogleApiClient apiClient;

	private void showHandedMessage() {
		final String message = getIntent().getStringExtra("MTD");
		// An intent without the "MTD" extra, such as one from start(), shows nothing.
		if (message == null)
			return;
		ModalHelper.newInstance().showMessage(this, message);
	}

	/**
	 * Convenience launcher. It adds no flags or extras, so showHandedMessage finds no "MTD" message.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, HomeActivity.class));
	}

	private void startShareAnimation() {
		RotateIndefiniteAnimation.start(findViewById(R.id.share_icon));
	}

	/**
	 * One-time GPS prompt, then the one-time location permission request. It does nothing once
	 * "gpsChecked" is stored as true.
	 */
	private void checkGpsOnce() {
		if (!memoryOperator.getBoolean("gpsChecked")) {
			LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.gps_enable))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.enable), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
							}
						})
						.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Cancel only closes the dialog; the flag below is still set, so
								// the prompt does not come back.
								dialog.cancel();
							}
						});
				builder.create().show();
			}
			// The flag is set even when GPS was already on and no dialog appeared, so later
			// onStart calls skip the prompt and the permission service.
			memoryOperator.putBoolean("gpsChecked", true);
			startService(new Intent(this, LocationPermissionService.class));
		}
	}

	/**
	 *  Only check and display an appropriate modal depending on the status of Google Services.
	 *  Only will persistently display this modal once.
	 */
	private void checkPlayServices(final int status) {
		// The flag is set after the switch for every status, including success, so this check acts
		// at most once. Statuses other than the three listed show nothing.
		if (!memoryOperator.getBoolean("playServicesChecked")) {
			switch (status) {
				case ConnectionResult.SERVICE_MISSING:
				case ConnectionResult.SERVICE_DISABLED: {
					ModalHelper.newInstance().showMessage(this, getString(R.string.play_services_warning));
					break;
				}

				case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
					// 1001 is the request code that onActivityResult matches when the user cancels
					// this dialog.
					GooglePlayServicesUtil.getErrorDialog(status, this, 1001).show();
					break;
				}
			}
			memoryOperator.putBoolean("playServicesChecked", true);
		}

	}

	private void startAppIndexing() {
		apiClient.connect();
		// endAppIndexing builds the same view action, with the same title and URIs, so the end
		// call matches this start.
		AppIndex.AppIndexApi.start(apiClient, Action.newAction(Action.TYPE_VIEW, "Home", getAppIndexWebUri(), getAppIndexAppUri()));
	}

	private void endAppIndexing() {
		AppIndex.AppIndexApi.end(apiClient, Action.newAction(Action.TYPE_VIEW, "Home", getAppIndexWebUri(), getAppIndexAppUri()));
		apiClient.disconnect();
	}

	private Uri getAppIndexAppUri() {
		final String url = String.format("android-app://%s/https/%s/", getPackageName(), getString(R.string.webBaseUrl));
		return Uri.parse(url);
	}

	private Uri getAppIndexWebUri() {
		final String baseUrl = getString(R.string.appIndexUrl);

		// Only appends a trailing slash: "base" becomes "base/".
		return Uri.parse(String.format("%s/", baseUrl));
	}

	private void setupHomeLayout() {
		// The home layout goes into the inherited contentView. contentView is then pointed at the
		// inner scroll_container, so the login-state component and the later contentView lookups
		// use that container.
		LayoutInflater.from(this).inflate(R.layout.activity_home, contentView, true);
		contentView = (ViewGroup) contentView.findViewById(R.id.scroll_container);
		if (appState.isLoggedIn()) {
			showLoggedInLayout();
		} else {
			showLoggedOutLayout();
		}

	}

	private void showLoggedInLayout() {
		LayoutInflater.from(this).inflate(R.layout.component_home_logged_in, contentView, true);
		contentView.findViewById(R.id.buy_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBuy();
			}
		});

		// Logged-in sell uses SellClick with the sell icon as the shared transition element, not a
		// plain intent.
		contentView.findViewById(R.id.sell_card).setOnClickListener(new SellClick.Builder(this)
				.setSharedElement(Pair.create(findViewById(R.id.sell_icon), getString(R.string.transition_sell_icon)))
				.build());

		contentView.findViewById(R.id.wallet_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openWallet();
			}
		});

		contentView.findViewById(R.id.coupon_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCoupons();
			}
		});
	}

	private void showLoggedOutLayout() {
		LayoutInflater.from(this).inflate(R.layout.component_home_logged_out, contentView, true);
		contentView.findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityCompat(HomeActivity.this, LoginActivity.class);
			}
		});
		contentView.findViewById(R.id.btn_join_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityCompat(HomeActivity.this, RegisterActivity.class);
			}
		});

		contentView.findViewById(R.id.buy_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBuy();
			}
		});

		// Logged-out users get an AuthRequiredClick with a message for sell and wallet. Buy and
		// coupons open directly in both states.
		contentView.findViewById(R.id.sell_card).setOnClickListener(new AuthRequiredClick(this, "Please sign in to sell cards"));

		contentView.findViewById(R.id.wallet_card).setOnClickListener(new AuthRequiredClick(this, "Please sign to view your wallet"));

		contentView.findViewById(R.id.coupon_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCoupons();
			}
		});
	}

	private void openCoupons() {
		startActivityWithSharedElements(new Intent(this, CouponMerchantListActivity.class), this,
				Pair.create(contentView.findViewById(R.id.coupon_icon), getString(R.string.transition_coupon_icon)));
	}

	private void openWallet() {
		startActivityWithSharedElements(new Intent(this, WalletListActivity.class), this,
				Pair.create(findViewById(R.id.wallet_icon), getString(R.string.transition_wallet_icon)));
	}

	private void openBuy() {
		Intent buyIntent = new Intent(this, InventoryMerchantSelectActivity.class);
		// Buy opens merchant selection as a search with an empty query.
		buyIntent.setAction(Intent.ACTION_SEARCH);
		buyIntent.putExtra(SearchManager.QUERY, "");
		startActivityWithSharedElements(buyIntent,
				this, Pair.create(contentView.findViewById(R.id.buy_icon), getString(R.string.transition_buy_icon)));
	}

	@Override
	public void onButtonClick(int buttonId) {
		// Called from ModalHelper dialogs. Only the positive button acts, opening ShareActivity;
		// other buttons are ignored.
		switch (buttonId) {
			case DialogInterface.BUTTON_POSITIVE:
				startActivity(new Intent(this, ShareActivity.class));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the Play services update dialog (request 1001) shows the same warning as a
		// missing or disabled service.
		if (requestCode == 1001 && resultCode == RESULT_CANCELED) {
			ModalHelper.newInstance().showMessage(this, getString(R.string.play_services_warning));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before anything reads memoryOperator, which checkGpsOnce and
		// checkPlayServices do later.
		super.inject(this);
		showHandedMessage();
		// Built once per creation. It is connected in onStart and disconnected in onStop.
		apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		trackReferrer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The status is read on every resume, but checkPlayServices acts only the first time.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		checkPlayServices(status);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.withCartIcon()
				.withShareIcon());
		setupHomeLayout();
		// Reads memoryOperator, which is why injection happens in onCreate before the first
		// onStart.
		checkGpsOnce();
		startAppIndexing();
		// Looks up share_icon in the window, so it stays after setupMenu and setupHomeLayout have
		// built the views.
		startShareAnimation();
		analyticsFacade.pushScreenView("Home");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the indexing action opened by startAppIndexing in onStart.
		endAppIndexing();
	}

}
