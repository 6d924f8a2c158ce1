/*
 * Shows the buying and selling carts as two tabbed pages of one pager, rebuilt with a new adapter
 * on every start. refreshPages asks that adapter to redraw its pages.
 */
package com.altarix.android.saveya.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.CartTypePagerAdapter;
import com.altarix.android.saveya.views.builders.Menu;

/**
 * The two carts: cards to buy and cards to sell. "LM" 1 opens on the selling cart.
 */
public final class CartActivity extends BaseActivity {

    private CartTypePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_cart)));
        inflateContent(R.layout.activity_cart);
        ViewPager pager = (ViewPager) findViewById(R.id.pager_cart);
        // refreshPages uses this adapter, so it must not be called before the first start.
        pagerAdapter = new CartTypePagerAdapter(getFragmentManager(), this);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs_cart)).setupWithViewPager(pager);
        // A missing extra defaults to 0, so the pager stays on the first page.
        if (getIntent().getIntExtra("LM", 0) == 1) {
            pager.setCurrentItem(1);
        }
        analyticsFacade.pushScreenView("Cart");
    }

    /**
     * Rebuilds both pages; an emptied buying cart turns into the featured merchants.
     */
    public void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
    }
}
