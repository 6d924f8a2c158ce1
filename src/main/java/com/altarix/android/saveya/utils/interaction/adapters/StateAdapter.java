/*
 * Lists state names from a String array, one TextView per row, and keeps each row's Holder in its
 * tag so the view lookup is done only once per inflated row.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;

import java.util.ArrayList;
import java.util.Arrays;

public class StateAdapter extends ArrayAdapter<String> {
    private final Context context;

    public StateAdapter(Context context, int resource, String[] objects) {
        // The array is copied into an ArrayList because Arrays.asList alone gives a fixed-size
        // list. On such a list, ArrayAdapter's add or remove would throw
        // UnsupportedOperationException.
        super(context, resource, new ArrayList<String>(Arrays.asList(objects)));
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A recycled row already carries its Holder in the tag; only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_state, parent, false);
            holder = new Holder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_state_name);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.nameView.setText(getItem(position));

        return convertView;
    }

    private static class Holder {

        TextView nameView;

    }
}
