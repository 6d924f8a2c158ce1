/*
 * Pages through wallet codes, one BarcodeSlideFragment per code, built from the code, its index
 * and the list size. removeCode and setCodeState change the shared list and then call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is then rebuilt,
 * so each page's index and total stay current.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.altarix.android.saveya.fragments.BarcodeSlideFragment;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletCode;

import java.util.ArrayList;

/**
 * Barcode Page Adapter
 */
public class BarcodePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Held, not copied, so removeCode also shrinks the list the caller passed in.
     */
    private ArrayList<WalletCode> walletCodes;

    private BarcodePageAdapter(final FragmentManager fm, final ArrayList<WalletCode> walletCodes) {
        super(fm);
        this.walletCodes = walletCodes;
    }

    public static BarcodePageAdapter newInstance(final FragmentManager fm, final ArrayList<WalletCode> walletCodes) {
        return new BarcodePageAdapter(fm, walletCodes);
    }

    /**
     * An index outside the list is logged and ignored, and no refresh happens.
     */
    public void removeCode(final int pos) {
        try {
            walletCodes.remove(pos);
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException ex) {
            Log.d("Index", "Out of Bounds");
        }
    }

    public void setCodeState(final int pos, final boolean state) {
        walletCodes.get(pos).setBalanceInquiryInProgress(state);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(final int position) {
        return BarcodeSlideFragment.newInstance(walletCodes.get(position), position, walletCodes.size());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return walletCodes.size();
    }

}
