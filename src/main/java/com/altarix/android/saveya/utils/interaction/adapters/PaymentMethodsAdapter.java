package com.altarix.android.saveya.utils.interaction.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;

import java.util.ArrayList;

/**
 * Single-choice list of payment methods. Each row's radio button mirrors the flag at the same
 * index in selected.
 */
public class PaymentMethodsAdapter extends ArrayAdapter<PaymentMethod> {

    private boolean[] selected;
    private ArrayList<PaymentMethod> items;

    public PaymentMethodsAdapter(Context context, int resource, ArrayList<PaymentMethod> objects) {
        super(context, resource, objects);
        // One flag per item in the list given here, all initially false; the array is never
        // resized afterwards.
        selected = new boolean[objects.size()];
        items = objects;
    }

    /**
     * Sets this flag without clearing the others; only a row click clears the rest.
     */
    public void selectItem(int i) {
        selected[i] = true;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        final View rowView;

        // Rows without a Holder tag are inflated fresh, so the cast below only ever sees views
        // built here.
        if (convertView == null || convertView.getTag() == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_method, parent, false);
            holder = new Holder();
            holder.nameView = (TextView) rowView.findViewById(R.id.method_name);
            holder.radioButton = (RadioButton) rowView.findViewById(R.id.radio_selection);
            holder.iconView = (ImageView) rowView.findViewById(R.id.generic_icon);

            rowView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }

        // Bind the view to an item in the data set
        PaymentMethod item = getItem(position);

        // Add values to the view
        holder.nameView.setText(item.getName());

        // -1 means no icon, and the image is then cleared.
        if (item.getIconRes() != -1) {
            holder.iconView.setImageResource(item.getIconRes());
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // Set the radio button to checked/unchecked based on which it is from the data set
        holder.radioButton.setChecked(selected[position]);

        // Custom row listener
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set only the specific one that was checked to be true, all others are false
                for (int i = 0; i < selected.length; i++) {
                    // Clicking position 2 of 4 leaves the flags false, false, true, false.
                    selected[i] = position == i;
                }

                // Redraw on the adapter
                notifyDataSetChanged();

                Log.d("TESTING", String.valueOf(position));
            }
        });

        // Return the rendered view
        return rowView;
    }

    private static class Holder {

        TextView nameView;

        RadioButton radioButton;

        ImageView iconView;
    }
}
