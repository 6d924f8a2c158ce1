/*
 * Serves a two-page phone pager. Page 0 is a PhoneMethodFragment, or a PhoneNumberUpdateFragment
 * with its matching title once updateMode is set. Page 1 is always a PhoneTokenFragment titled
 * "Submit Token".
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.altarix.android.saveya.fragments.PhoneMethodFragment;
import com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment;
import com.altarix.android.saveya.fragments.PhoneTokenFragment;

public class PhoneActionPagerAdapter
        extends FragmentStatePagerAdapter
{
    private static final String[] titles = new String[]{"Select Method", "Update Phone"};

    private boolean updateMode = false;

    public PhoneActionPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    private Fragment getFirstFragment()
    {
        return updateMode ? PhoneNumberUpdateFragment.newInstance() : PhoneMethodFragment.newInstance();
    }

    private String getFirstTitle()
    {
        return updateMode ? titles[1] : titles[0];
    }

    public void setUpdateMode(boolean updateMode)
    {
        this.updateMode = updateMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return 2;
    }

    @Override
    public Fragment getItem(int position)
    {
        return position == 0 ? getFirstFragment() : PhoneTokenFragment.newInstance();
    }

    @Override
    public int getItemPosition(Object item)
    {
        // Every item is reported as POSITION_NONE, so the pager drops and recreates its pages
        // after the notifyDataSetChanged in setUpdateMode. Otherwise the old first-page fragment
        // would stay in place after a mode change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return position == 0 ? getFirstTitle() : "Submit Token";
    }

}
