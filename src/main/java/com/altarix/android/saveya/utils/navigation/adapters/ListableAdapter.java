/*
 * Lists items that build their own rows: getView hands the position, the recycled view and the
 * parent to the item at that position, so each ListItem decides its own layout and binding.
 */
package com.altarix.android.saveya.utils.navigation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;

import java.util.ArrayList;

public class ListableAdapter extends ArrayAdapter<ListItem> {
    public ListableAdapter(Context context, int resource, ArrayList<ListItem> listItems) {
        super(context, resource, listItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(position, convertView, parent);
    }

    public static class TxtHolder {
        public TextView text;
    }
}
