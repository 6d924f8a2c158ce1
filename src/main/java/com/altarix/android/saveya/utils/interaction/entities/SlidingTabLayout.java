/*
 * Builds one TextView tab per pager page inside a strip that is this scroll view's only child.
 * setViewPager keeps the tabs in step through two hooks. A data observer rebuilds every tab when
 * the adapter changes. A page listener moves the strip's indicator during swipes, then marks the
 * chosen tab and scrolls to it. setDistributeEvenly affects only tabs built after it is called, so
 * it belongs before setViewPager.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for the pages of a ViewPager: one title per page, with the strip's indicator following the
 * pager as it is swiped. A tap on a tab opens its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Picks the indicator colour of each tab.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Holds the tabs in page order, so a child's index equals its page position; the selection and
     * scroll code relies on this.
     */
    private final SlidingTabStrip tabStrip;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the view's width, so even-width tabs spread across
        // the whole width when they fit.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Gives every tab the same width instead of the width of its title.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    private void populateTabStrip(final ViewPager viewPager) {
        // Old tabs are cleared first, so a rebuild after a data change does not append a second
        // set.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16dp in pixels, e.g. 32 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            // Copied into a final local so each click listener keeps its own page, not the loop
            // counter.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (distributeEvenly) {
                // Zero width with a weight of 1 splits the strip's width equally among the tabs.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            } else {
                tabStrip.addView(tab);
            }
            tab.setSelected(i == viewPager.getCurrentItem());
        }
        // Places the indicator exactly on the current page's tab, with no swipe offset.
        tabStrip.setCurrentPosition(viewPager.getCurrentItem(), 0f);
    }

    /**
     * Builds the tabs from the pager's adapter, and builds them again whenever the adapter's data
     * changes, so the titles follow it.
     */
    public void setViewPager(final ViewPager viewPager) {
        populateTabStrip(viewPager);
        // Registered on the adapter the pager holds now; each call to setViewPager adds another
        // observer and another page listener.
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populateTabStrip(viewPager);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the next page slides in, so the indicator
                // moves between two tabs during the swipe.
                tabStrip.setCurrentPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    tabStrip.getChildAt(i).setSelected(i == position);
                }
                View selected = tabStrip.getChildAt(position);
                // Guards against a position that has no tab.
                if (selected != null) {
                    // Scrolls until the chosen tab's left edge meets the view's left edge, as far
                    // as the content allows.
                    smoothScrollTo(selected.getLeft(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
