/*
 * Two-tab pager for order history: tab 0, titled Purchases, is a HistoryPurchaseFragment, and tab
 * 1, titled Orders, is a HistorySellingFragment. getItemPosition keeps its default here, so
 * existing pages are kept across notifyDataSetChanged.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.altarix.android.saveya.fragments.HistoryPurchaseFragment;
import com.altarix.android.saveya.fragments.HistorySellingFragment;

/**
 * Order History Pager Adapter
 */
public class OrderHistoryPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] pageTitles = {"Purchases", "Orders"};

    public OrderHistoryPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        // Any position but 0 gives the selling history; getCount limits positions to 0 and 1.
        return (position == 0) ? HistoryPurchaseFragment.newInstance() : HistorySellingFragment.newInstance();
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
