/*
 * Extends the self-rendering list adapter to support several row layouts, taking each row's type
 * from its item.
 */
package com.altarix.android.saveya.utils.navigation.adapters;

import android.content.Context;

import com.altarix.android.saveya.interfaces.ListItem;

import java.util.ArrayList;

public class MultiViewListableAdapter extends ListableAdapter {

    private int viewTypeCount;

    public MultiViewListableAdapter(Context context, int resource, ArrayList<ListItem> listItems, int viewTypeCount) {
        super(context, resource, listItems);
        this.viewTypeCount = viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must implement ViewTyped, or this cast throws ClassCastException, and its
        // type must lie between 0 and viewTypeCount minus 1.
        return ((ViewTyped) getItem(position)).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    public interface ViewTyped {
    int getViewType();
    }
}
