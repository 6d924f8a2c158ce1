/*
 * Shows each Faq's question as one text row, reusing rows through a cached Holder.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Faq;

/**
 * Faq Adapter
 */
public class FaqAdapter extends ArrayAdapter<Faq> {

    public FaqAdapter(final Context context, final int resource, final Faq[] faqs) {
        // The array goes to ArrayAdapter as it is. Its list is then backed by that array with a
        // fixed size, so add or remove throws UnsupportedOperationException.
        super(context, resource, faqs);
    }

    @Override
    public View getView(final int position, final View listItem, final ViewGroup parent) {
        Holder holder;
        View view = listItem;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_faq, parent, false);
            holder = new Holder();

            holder.text = (TextView) view.findViewById(R.id.txt_faq);

            // The tag holds the Holder, so recycled rows skip findViewById.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.text.setText(getItem(position).getQuestion());

        return view;
    }

    private static class Holder {
        TextView text;
    }

}
