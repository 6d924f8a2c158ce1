/*
 * Purchase-history screen that shows order history pages as tabs. Each onStart builds the menu
 * with cart and share icons, inflates the layout and turns off the frame's shadow. It then
 * attaches an OrderHistoryPagerAdapter to the ViewPager, links the TabLayout and reports the
 * screen view.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.interaction.adapters.OrderHistoryPagerAdapter;
import com.altarix.android.saveya.utils.interaction.widgets.DrawShadowFrameLayout;
import com.altarix.android.saveya.views.builders.Menu;

public class OrderHistoryActivity extends BaseActivity {

	@Inject AnalyticsFacade analytics;

	private ViewPager viewPager;
	private TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills analytics before onStart, which calls analytics.pushScreenView.
		super.inject(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Menu.Builder builder = new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
				.setTitle(getString(R.string.title_purchase_history))
				.withCartIcon()
				.withShareIcon();
		setupMenu(builder);
		// This must come before hideShadow and setUpTabs, which look up views from this
		// layout.
		inflateContent(R.layout.activity_order_history);
		hideShadow();
		setUpTabs();
		analytics.pushScreenView("OrderHistory");
	}

	private void hideShadow() {
		DrawShadowFrameLayout parentLayout = (DrawShadowFrameLayout) findViewById(R.id.layout_parent);
		// Both flags are false, so the frame draws no shadow.
		parentLayout.setShadowVisible(false, false);
	}

	private void setUpTabs() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// setupWithViewPager builds its tabs from the pager's adapter, so the adapter is set
		// first.
		viewPager.setAdapter(new OrderHistoryPagerAdapter(getFragmentManager()));
		tabLayout.setupWithViewPager(viewPager);
	}
}
