/*
 * Binds Coupon objects to rows inflated from a layout the caller gives, showing each coupon's
 * title and formatted expiry. Views are cached in a Holder stored in the row's tag, so recycled
 * rows skip the lookups.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Coupon Adapter
 */
public class CouponAdapter extends ArrayAdapter<Coupon> {

    /**
     * The context and layout are kept for inflating rows. The layout must contain
     * coupon_item_title and coupon_item_expiry, or setText fails on a null view.
     */
    private Context context;
    private int layoutResId;

    public CouponAdapter(final Context context, final int layoutResourceId, final Coupon[] data) {
        // Copied into an ArrayList, so the adapter can later add or remove items.
        super(context, layoutResourceId, new ArrayList<> (Arrays.asList(data)));
        this.layoutResId = layoutResourceId;
        this.context = context;
    }

    @Override
    public View getView(final int position, final View listRow, final ViewGroup parent) {
        View view = listRow;
        Holder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new Holder();
            holder.title = (TextView) view.findViewById(R.id.coupon_item_title);
            holder.expiry = (TextView) view.findViewById(R.id.coupon_item_expiry);

            view.setTag(holder);
        } else {
            // A recycled row's tag is the Holder set when this method inflated it.
            holder = (Holder) view.getTag();
        }

        // The title shows getTitle as it is. The expiry line is getDateExpiration passed
        // through DateAndTextUtils.formatExpirationDate.
        holder.title.setText(getItem(position).getTitle());
        holder.expiry.setText(DateAndTextUtils.formatExpirationDate(getContext(),
                getItem(position).getDateExpiration()));

        return view;
    }

    private static class Holder {
        TextView title;
        TextView expiry;
    }
}
