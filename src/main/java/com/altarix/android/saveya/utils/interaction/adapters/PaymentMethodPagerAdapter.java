/*
 * Builds the pages of a payment-method pager from one flag fixed at construction: with ACH enabled
 * there are two pages, an AchFragment at position 0 and a PayPalFragment at position 1; otherwise
 * the single page is a PayPalFragment.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.altarix.android.saveya.fragments.AchFragment;
import com.altarix.android.saveya.fragments.PayPalFragment;

public class PaymentMethodPagerAdapter
        extends FragmentStatePagerAdapter
{
    private static final String[] pageTitles =
            new String[]{"ACH", "PayPal"};

    private boolean achEnabled = false;

    public PaymentMethodPagerAdapter(FragmentManager fm, boolean achEnabled)
    {
        super(fm);
        this.achEnabled = achEnabled;
    }

    @Override
    public int getCount()
    {
        return achEnabled ? 2 : 1;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment;

        if (achEnabled)
        {
            fragment = position == 0 ?
                    AchFragment.newInstance() :
                    PayPalFragment.newInstance();
        }
        else
        {
            fragment = PayPalFragment.newInstance();
        }

        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Without ACH the lone PayPal page takes the second title whatever the position. With ACH
        // the position indexes the title array directly, so 0 gives "ACH" and 1 gives "PayPal".
        return achEnabled ? pageTitles[position] : pageTitles[1];
    }

}
