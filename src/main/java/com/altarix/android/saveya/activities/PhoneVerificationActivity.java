/*
 * Phone verification screen hosting a tabbed ViewPager backed by PhoneActionPagerAdapter. onStart
 * sets up the menu, inflates the layout, hides the frame shadow and connects the sliding tabs to
 * the pager. Back presses are intercepted while the adapter's first page is a
 * PhoneNumberUpdateFragment: update mode is switched off instead of leaving the screen.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment;
import com.altarix.android.saveya.utils.interaction.adapters.PhoneActionPagerAdapter;
import com.altarix.android.saveya.utils.interaction.entities.SlidingTabLayout;
import com.altarix.android.saveya.utils.interaction.widgets.DrawShadowFrameLayout;
import com.altarix.android.saveya.views.builders.Menu;

public class PhoneVerificationActivity extends BaseActivity {

    @Inject MemoryOperator memoryOperator;

    private void hideShadow() {

        ((DrawShadowFrameLayout) findViewById(R.id.layout_parent)).setShadowVisible(false, false);
    }

    private void setUpTabs() {

        ViewPager pager = (ViewPager) findViewById(R.id.pager_phone_action_type);
        pager.setAdapter(new PhoneActionPagerAdapter(getFragmentManager()));

        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(pager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {

        ViewPager pager = (ViewPager) findViewById(R.id.pager_phone_action_type);
        // The pager is null if back is pressed before onStart has inflated the layout; the default
        // back behaviour then applies.
        if (pager != null) {

            PhoneActionPagerAdapter adapter = (PhoneActionPagerAdapter) pager.getAdapter();
            if (adapter != null && adapter.getItem(0) instanceof PhoneNumberUpdateFragment) {

                // Consumes the back press: the activity stays open and only the adapter leaves
                // update mode.
                adapter.setUpdateMode(false);
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.inject(this);
    }

    @Override
    protected void onStart() {

        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.nav_menu_phone_valid)).withCartIcon().withShareIcon());

        // Inflated before hideShadow and setUpTabs, which look up views from this layout.
        inflateContent(R.layout.activity_phone_verification);

        hideShadow();
        setUpTabs();
    }
}
