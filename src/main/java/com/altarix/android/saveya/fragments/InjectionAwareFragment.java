package com.altarix.android.saveya.fragments;

import android.app.Activity;
import android.app.Fragment;

import com.altarix.android.saveya.activities.BaseActivity;

/**
 * A base fragment that asks its hosting {@link BaseActivity} to inject it
 * the first time it is attached.
 */
public abstract class InjectionAwareFragment extends Fragment {
    /**
     * This is cleared after the first attach, so a later re-attach does not inject the fragment
     * again.
     */
    private boolean needsInjection = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (needsInjection) {
            ((BaseActivity) getActivity()).inject(this);
            needsInjection = false;
        }
    }
}
