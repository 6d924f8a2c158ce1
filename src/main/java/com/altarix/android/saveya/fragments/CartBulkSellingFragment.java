/*
 * Selling cart that reuses CartSellingFragment unchanged except for getLayout, which the parent's
 * onCreateView inflates, so the bulk layout must hold every id the parent looks up.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.config.prod.R;

/**
 * The selling cart of a seller whose limit is above the bulk threshold; such sellers are also paid
 * by bank transfer, which its layout says.
 */
public class CartBulkSellingFragment extends CartSellingFragment {

    public static CartBulkSellingFragment newInstance() {
        return new CartBulkSellingFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cart_bulk_selling;
    }
}
