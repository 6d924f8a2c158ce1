/*
 * Shows one wallet code as a page, drawn by Barcode along with the code's position among the
 * merchant's codes and their count. The code, position and size travel in the fragment's
 * arguments, set by newInstance and read back in onCreateView. A fragment the system re-creates
 * therefore gets the same page.
 */
package com.altarix.android.saveya.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletCode;
import com.altarix.android.saveya.views.builders.Barcode;

/**
 * One page of the wallet: a code and its place among the merchant's codes.
 */
public class BarcodeSlideFragment extends Fragment {

    public static BarcodeSlideFragment newInstance(WalletCode code, int position, int size) {
        BarcodeSlideFragment fragment = new BarcodeSlideFragment();
        Bundle args = new Bundle();
        args.putParcelable("CODE", code);
        args.putInt("POS", position);
        args.putInt("SIZE", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        WalletCode code = args.getParcelable("CODE");
        // The view is built from the arguments alone, so the page needs no state beyond what
        // newInstance stored.
        return new Barcode(inflater, code, args.getInt("POS"), args.getInt("SIZE")).getView();
    }
}
