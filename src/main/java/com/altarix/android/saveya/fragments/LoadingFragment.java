/*
 * Shows only a loading spinner: it inflates the component_spinner layout without attaching it to
 * the container.
 */
package com.altarix.android.saveya.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;

public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_spinner, container, false);
    }
}
