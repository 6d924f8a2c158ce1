/*
 * Lists coupon merchants with a logo, name and coupon count per row, always using the
 * list_item_coupon_merchant layout. A new row has its three views looked up once and cached in a
 * ListItem tag. Every bind then loads the logo through Glide and fills the text.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Coupon Merchant Adapter
 */
public class CouponMerchantAdapter extends ArrayAdapter<CouponMerchant> {

    public CouponMerchantAdapter(final Context context, final CouponMerchant[] data) {
        // The layout id is fixed here instead of passed in. The array is copied into an ArrayList,
        // so items can be added or removed later.
        super(context, R.layout.list_item_coupon_merchant, new ArrayList<> (Arrays.asList(data)));
    }

    @Override
    public View getView(final int position, final View listItem, final ViewGroup parent) {
        ListItem holder;
        View row = listItem;

        if (row == null) {
            LayoutInflater inflater=LayoutInflater.from(getContext());
            // Passing parent with false applies its layout params without attaching the row; the
            // ListView attaches it.
            row=inflater.inflate(R.layout.list_item_coupon_merchant, parent, false);

            holder = new ListItem();
            holder.name = (TextView)row.findViewById(R.id.txt_list_merchant_name);
            holder.image = (ImageView) row.findViewById(R.id.img_list_merchant);
            holder.couponCount = (TextView) row.findViewById(R.id.txt_list_merchant_coupon_count);

            row.setTag(holder);
        } else {
            holder = (ListItem) row.getTag();
        }

        // Loaded on every bind, so a recycled row's image is replaced with this merchant's. The
        // image source is getLogoUrl.
        Glide.with(getContext()).load(getItem(position).getLogoUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder)
                .crossFade().into(holder.image);

        // The count is formatted into the coupons_item_coupons string resource, so that string
        // must hold a placeholder that matches the type of getCouponCount.
        holder.couponCount.setText(String.format(getContext().getString(R.string.coupons_item_coupons),
                getItem(position).getCouponCount()));

        // The row name comes from getName.
        holder.name.setText(getItem(position).getName());

        return row;
    }

    private static class ListItem {
        public ImageView image;
        public TextView name;
        public TextView couponCount;
    }
}
