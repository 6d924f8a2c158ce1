/*
 * Shows merchant search results as rows with name, logo, available-listings count and savings
 * percent, reusing recycled rows through a holder in the view tag and loading logos with Glide.
 */
package com.altarix.android.saveya.utils.navigation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;

import java.util.ArrayList;
import java.util.Arrays;

public class MerchantResultsAdapter extends ArrayAdapter<SaveyaMerchant> {

    public MerchantResultsAdapter(Context context, int textViewResourceId, SaveyaMerchant[] merchants) {
        // Copying the array into an ArrayList keeps the adapter's add, remove and clear usable,
        // which a fixed-size Arrays.asList list would not allow.
        super(context, textViewResourceId, new ArrayList<>(Arrays.asList(merchants)));
    }

    private void loadImage(ImageView mImageView, Context context, SaveyaMerchant merchant) {
        Glide.with(context).load(merchant.getLogoUrl()).centerCrop().placeholder(R.drawable.ic_place_holder).crossFade().into(
                mImageView);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ListItem holder;
        // Only a fresh row is inflated and searched for its four views; a recycled row already
        // carries them in its tag, so every row passed back here must come from this adapter.
        if (v == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            v = inflator.inflate(R.layout.list_item_inventory_merchant, parent, false);
            holder = new ListItem();
            holder.name = (TextView) v.findViewById(R.id.txt_list_merchant_name);
            holder.image = (ImageView) v.findViewById(R.id.img_list_merchant);
            holder.quantity = (TextView) v.findViewById(R.id.txt_list_merchant_quantity);
            holder.savings = (TextView) v.findViewById(R.id.txt_list_merchant_percent);
            v.setTag(holder);
        } else {
            holder = (ListItem) v.getTag();
        }

        // Each format string needs exactly one placeholder that accepts the value it gets:
        // getTotalListingsAvailable() for the quantity label and getSavingsPercent() for the
        // savings label. A mismatch throws IllegalFormatException. Formatting uses the default
        // locale.
        holder.quantity.setText(String.format(parent.getContext().getString(R.string.gift_card_label), getItem(position).getTotalListingsAvailable()));
        holder.savings.setText(String.format(parent.getContext().getString(R.string.gift_card_savings), getItem(position).getSavingsPercent()));
        holder.name.setText(getItem(position).getName());
        // Passes the parent's context so Glide ties the request to it; a placeholder shows until
        // the logo loads, and only the merchant's logo URL is read from the object passed.
        loadImage(holder.image, parent.getContext(), getItem(position));
        return v;
    }

    /**
     * Holds the row's views so that binding a recycled row skips findViewById.
     */
    private static class ListItem {
        TextView name;
        TextView quantity;
        TextView savings;
        ImageView image;
    }
}
