/*
 * Shows merchants as rows with a name and a logo, reusing recycled row views through a holder kept
 * in each view's tag and loading each logo from its URL with Glide.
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

public class IntakeMerchantsListAdapter extends ArrayAdapter<SaveyaMerchant> {
    public IntakeMerchantsListAdapter(Context context, int resource, SaveyaMerchant[] saveyaMerchants) {
        // The array is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would make ArrayAdapter's add and remove throw; a null array throws NullPointerException
        // here.
        super(context, resource, new ArrayList<>(Arrays.asList(saveyaMerchants)));
    }

    private void loadImage(ImageView logo, String imagePath) {
        Glide.with(getContext()).load(imagePath).centerCrop().placeholder(R.drawable.ic_place_holder).crossFade().into(
                logo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem holder;
        SaveyaMerchant merchant = getItem(position);
        // A new row is inflated and its views are looked up once; later calls with a recycled row
        // take them from the tag instead.
        if (convertView == null) {
            holder = new ListItem();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.upload_select_list_item, parent, false);
            holder.logo = (ImageView) convertView.findViewById(R.id.img_upload_select_logo);
            holder.name = (TextView) convertView.findViewById(R.id.txt_upload_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ListItem) convertView.getTag();
        }

        holder.name.setText(merchant.getName());
        // The logo is centre-cropped, and a placeholder shows until the image arrives.
        loadImage(holder.logo, merchant.getLogoUrl());
        return convertView;
    }

    static class ListItem {
        TextView name;
        ImageView logo;
    }
}
