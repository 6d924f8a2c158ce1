/*
 * Adds one footer row after a subclass's rows by wrapping each RecyclerView callback. The count
 * grows by one, the position equal to the basic count reports the footer type, and holder creation
 * and binding are routed by that type. useFooter() is read afresh on every call, so the count and
 * the footer's place change as soon as it does.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows are followed by one footer row while useFooter() says so, e.g.
 * a spinner while the next page loads. Subclasses deal in their own rows only.
 */
public abstract class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type, kept clear of the types subclasses give their rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public abstract int getBasicItemCount();

    public abstract int getBasicItemType(int position);

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    protected abstract boolean useFooter();

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (useFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 rows and the footer on, position 5 is the footer and positions 0 to 4 go to the
        // subclass. With the footer off, positions never reach 5.
        return position == getBasicItemCount() && useFooter() ? TYPE_FOOTER : getBasicItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Routed by type alone; the footer's holder receives TYPE_FOOTER as its viewType.
        return viewType == TYPE_FOOTER ? onCreateFooterViewHolder(parent, viewType) : onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position. The footer's position passed on equals
        // getBasicItemCount().
        if (getItemViewType(position) == TYPE_FOOTER) {
            onBindFooterView(holder, position);
        } else {
            onBindBasicItemView(holder, position);
        }
    }
}
