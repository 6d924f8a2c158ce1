/*
 * Loads and lists one merchant's coupons. onCreate reads the merchant from the intent, each start
 * registers the receiver and asks CouponManager for that merchant's coupons, and the GetCoupons
 * reply fills the list through handleCoupons. onStop cancels the request and drops the receiver,
 * so a reply after the stop is not handled. A tapped coupon opens CouponDetailActivity with the
 * coupon and its merchant.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.CouponAdapter;
import com.altarix.android.saveya.utils.networking.CouponManager;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

/**
 * The coupons of one merchant ("CPM"). A coupon with a code opens as an online coupon ("LM" 1),
 * one with a printable image as a printable coupon ("CHP").
 */
public final class CouponListActivity extends BaseActivity {

    @Inject
    CouponManager couponManager;
    @Inject
    Gson gson;

    private CouponMerchant merchant;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "GetCoupons":
                    handleCoupons(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
        // Read once; onStart uses it for the title and the request, so the intent must carry it.
        merchant = getIntent().getParcelableExtra("CPM");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The merchant's name is kept in its city.
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(merchant.getName())
                .withCartIcon());
        inflateContent(R.layout.activity_coupon_list);
        IntentFilter filter = new IntentFilter("CouponList");
        filter.addAction("GetCoupons");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // The token from registerRequest goes with the fetch, and the reply comes back as a
        // GetCoupons broadcast to the receiver above.
        String token = couponManager.registerRequest("CouponList", "GetCoupons");
        couponManager.fetchCouponsByMerchant(token, merchant.getId(), "");
        analyticsFacade.pushScreenView("CouponList");
    }

    @Override
    protected void onStop() {
        super.onStop();
        couponManager.cancelRequests("GetCoupons");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void handleCoupons(Intent intent) {
        TextView empty = (TextView) findViewById(R.id.txt_coupon_empty);
        // On an error the text shows the connection message and the list keeps whatever it already
        // had.
        if (intent.getExtras().getSerializable("ERROR") != null) {
            empty.setText(R.string.error_connection_generic);
            empty.setVisibility(View.VISIBLE);
            return;
        }
        Coupon[] parsed = gson.fromJson(intent.getStringExtra("JS"), Coupon[].class);
        // A reply with no body is an empty list.
        final Coupon[] coupons = parsed != null ? parsed : new Coupon[0];
        empty.setText(R.string.error_no_coupons);
        // Example: three coupons hide the text; zero show the no-coupons message.
        empty.setVisibility(coupons.length == 0 ? View.VISIBLE : View.GONE);
        ListView list = (ListView) findViewById(R.id.list_coupons);
        list.setAdapter(new CouponAdapter(this, R.layout.list_item_coupon, coupons));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same final array given to the adapter.
                Coupon coupon = coupons[position];
                Intent intent = new Intent(CouponListActivity.this, CouponDetailActivity.class);
                intent.putExtra("CPN", coupon);
                intent.putExtra("CPM", merchant);
                // A coupon with a code gets LM 1, any other gets LM 0.
                intent.putExtra("LM", coupon.getCouponCode() != null ? 1 : 0);
                // The printable image is kept in the coupon's couponImageUrl.
                if (coupon.getCouponImageUrl() != null) {
                    // CHP is added only when true; otherwise the extra is absent.
                    intent.putExtra("CHP", true);
                }
                startActivity(intent);
            }
        });
    }
}
