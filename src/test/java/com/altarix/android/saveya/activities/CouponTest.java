/*
 * Checks the coupon screens: the merchant list with its per-merchant coupon counts, narrowing it
 * by search, and opening a merchant's coupons. One coupon is shown online with its code and one
 * printable with a barcode image. Each screen is built with Robolectric from the intent the
 * previous one started, and waits are done with Backend.idleUntil until lists reach the expected
 * size or an image loads. The names helper both waits for the merchant list and reads its texts,
 * so tests call it before touching rows.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Coupon merchants, their search, and online and printable coupons, against the stand-in server. */
public class CouponTest extends ServerTest {

    @Test
    public void theMerchantListShowsTheServersMerchantsAndASearchNarrowsIt() throws Exception {
        CouponMerchantListActivity merchants = Robolectric.buildActivity(CouponMerchantListActivity.class).setup().get();
        // Each merchant gives two texts in list order, its name then its coupon count, so three
        // merchants give six entries.
        assertEquals(Arrays.asList("Fleet Feet Shoes", "Coupons: 2", "Happy Paws & Co", "Coupons: 1", "Green Thumb Garden", "Coupons: 0"),
                names(merchants, 3));

        merchants.submitQuery("paws & co");
        // The search matches part of a name regardless of case and keeps the ampersand as typed.
        assertEquals(Arrays.asList("Happy Paws & Co", "Coupons: 1"), names(merchants, 1));
        merchants.submitQuery("green thumb");
        assertEquals(Arrays.asList("Green Thumb Garden", "Coupons: 0"), names(merchants, 1));
    }

    @Test
    public void aMerchantsCouponsOpenOnlineWithItsCodeAndPrintableWithItsBarcode() throws Exception {
        CouponMerchantListActivity merchants = Robolectric.buildActivity(CouponMerchantListActivity.class).setup().get();
        // Called only to wait for all three merchants before a row is tapped.
        names(merchants, 3);
        ListView merchantList = (ListView) merchants.findViewById(R.id.list_coupon_merchants);
        // The first merchant is the one with two coupons, so two rows are awaited next.
        merchantList.performItemClick(merchantList.getChildAt(0), 0, 0);
        Activity coupons = Robolectric.buildActivity(CouponListActivity.class, Shadows.shadowOf(merchants).getNextStartedActivity()).setup().get();
        final ListView couponList = (ListView) coupons.findViewById(R.id.list_coupons);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return couponList.getAdapter() != null && couponList.getChildCount() == 2;
            }
        });

        couponList.performItemClick(couponList.getChildAt(0), 0, 0);
        Activity online = Robolectric.buildActivity(CouponDetailActivity.class, Shadows.shadowOf(coupons).getNextStartedActivity()).setup().get();
        // The first coupon is shown online with its code "RUN15".
        assertEquals("RUN15", ((TextView) online.findViewById(R.id.txt_coupon_code)).getText().toString());

        couponList.performItemClick(couponList.getChildAt(1), 1, 1);
        Activity printable = Robolectric.buildActivity(CouponDetailActivity.class, Shadows.shadowOf(coupons).getNextStartedActivity()).setup().get();
        final ImageView barcode = (ImageView) printable.findViewById(R.id.img_coupon_barcode);
        // A printable coupon's barcode counts as loaded once it is a fading transition or a Glide
        // drawable.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return barcode.getDrawable() instanceof TransitionDrawable || barcode.getDrawable() instanceof GlideDrawable;
            }
        });
    }

    /** Waits for the given number of merchants and returns the names and counts shown. */
    private static List<String> names(Activity merchants, final int count) throws Exception {
        final ListView list = (ListView) merchants.findViewById(R.id.list_coupon_merchants);
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both the adapter's count and the laid-out children must match, so the data has
                // arrived and the rows exist before their texts are read.
                return list.getAdapter().getCount() == count && list.getChildCount() == count;
            }
        });
        return Backend.texts(list);
    }
}
