/*
 * Shows one coupon, read from the CPN extra together with its merchant from CPM. onCreate injects
 * and reads both parcelables, and onStart builds the menu with the merchant's name, cart and share
 * icons, then renders the coupon. An LM extra of 1 selects the online layout with code and link.
 * Any other value selects the printable layout with images, logo and a print option.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.print.PrintHelper;
import android.view.ViewGroup;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.altarix.android.saveya.views.builders.Menu;
import com.altarix.android.saveya.views.builders.OnlineCoupon;
import com.altarix.android.saveya.views.builders.PrintableCoupon;

public class CouponDetailActivity extends BaseActivity {
    @Inject
    MemoryOperator memoryOperator;

    private Coupon coupon;
    private CouponMerchant merchant;


    private void presentCoupon(Intent i) {
        // A missing LM extra defaults to 0, which takes the printable branch.
        if (isOnlineMode(i.getIntExtra("LM", 0))) {
            new OnlineCoupon.Builder(this, contentView)
                    .setTitle(coupon.getTitle())
                    .setExpiry(coupon.getDateExpiration())
                    .setCode(coupon.getCouponCode())
                    .setLink(coupon.getUrl())
                    .setDescription(coupon.getDescription())
                    .build();
        } else {
            new PrintableCoupon.Builder(this, contentView)
                    .setCouponImage(coupon.getCouponImageUrl())
                    .setImage(coupon.getImageUrl())
                    .setDescription(coupon.getDescription())
                    .setTitle(coupon.getTitle())
                    .setLogo(merchant.getLogoUrl())
                    .setExpiry(coupon.getDateExpiration())
                    .setPrintEnabled(isPrintEnabled())
                    .build();
        }
    }

    /**
     * Printing is enabled only when the system can print and the intent carries either MHI or
     * CHP.
     */
    private boolean isPrintEnabled() {
        return PrintHelper.systemSupportsPrint() && (getIntent().hasExtra("MHI") || getIntent().hasExtra("CHP"));
    }

    /**
     * Only the value 1 counts as online.
     */
    private boolean isOnlineMode(int i) {
        return i == 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);

        // Read once per creation; onStart reuses these fields on every start, rendering the coupon
        // again each time.
        coupon = getIntent().getParcelableExtra("CPN");
        merchant = getIntent().getParcelableExtra("CPM");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The merchant's name is read here as well as in the printable branch, so both coupon
        // modes expect CPM to be present.
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content)).setTitle(merchant.getName()).withCartIcon().withShareIcon());

        presentCoupon(getIntent());
        analyticsFacade.pushScreenView("CouponDetail");
    }
}
