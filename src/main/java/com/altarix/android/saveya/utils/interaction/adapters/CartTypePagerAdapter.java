/*
 * Two-tab pager titled Buying and Selling that picks the fragment for each tab from injected state
 * every time a page is built. Returning POSITION_NONE from getItemPosition makes
 * notifyDataSetChanged rebuild both pages, so these choices are made again.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import javax.inject.Inject;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.fragments.CartBulkSellingFragment;
import com.altarix.android.saveya.fragments.CartBuyingFragment;
import com.altarix.android.saveya.fragments.CartSellingFragment;
import com.altarix.android.saveya.fragments.FeaturedMerchantsFragment;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;

/**
 * Cart Type Pager Adapter
 */
public class CartTypePagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] pageTitles = {"Buying", "Selling"};

    @Inject MemoryOperator memoryOperator;
    @Inject ShoppingCart cart;

    public CartTypePagerAdapter(final FragmentManager fm, final Context context) {
        super(fm);
        ((DaggerApplication) context.getApplicationContext()).inject(this);
    }

    private Fragment createBuyingOrFeaturedFragment() {
        // An empty cart shows FeaturedMerchantsFragment; a cart with any items shows
        // CartBuyingFragment.
        return (cart.getItems().size() == 0) ? FeaturedMerchantsFragment.newInstance() : CartBuyingFragment.newInstance();
    }

    private Fragment createSellingFragment() {
        // The stored "bulkSeller" flag selects CartBulkSellingFragment; otherwise
        // CartSellingFragment is used.
        return (memoryOperator.getBoolean("bulkSeller")) ? CartBulkSellingFragment.newInstance() : CartSellingFragment.newInstance();
    }

    @Override
    public Fragment getItem(final int position) {
        // Any position other than 0 builds the selling page; getCount keeps positions to 0 and 1.
        return (position == 0) ? createBuyingOrFeaturedFragment() : createSellingFragment();
    }

    @Override
    public int getItemPosition(final Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return pageTitles[position];
    }

}
