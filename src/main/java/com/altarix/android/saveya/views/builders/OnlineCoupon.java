/*
 * Inflates the online-coupon layout, fills its four text views from the builder's values, makes
 * the redeem button open the link, and then attaches the view to the container. All the work
 * happens in Builder.build; the OnlineCoupon it returns holds nothing and only ends the call
 * chain.
 */
package com.altarix.android.saveya.views.builders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;

/**
 * Shows a coupon used online: its title, expiry, description and code, and a button to the
 * merchant's page. CouponDetailActivity hands it the values under Coupon's slot names: the title
 * as expiration date, the expiry as barcode value, the link as image url and the description as
 * redemption url.
 */
public class OnlineCoupon {

    /**
     * Private, so instances come only from Builder.build.
     */
    private OnlineCoupon() {
    }

    public static class Builder {
        /**
         * Used both to inflate the layout and to start the viewing activity, and the click
         * listener keeps a reference to it for as long as the view exists.
         */
        private final Context context;
        private final ViewGroup container;
        private String title;
        private String expiry;
        private String code;
        private String link;
        private String description;

        public Builder(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setExpiry(String expiry) {
            this.expiry = expiry;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public OnlineCoupon build() {
            // attachToRoot is false, so inflate returns the coupon view itself with layout params
            // taken from the container, and the view is added on its own further down.
            View view = LayoutInflater.from(context).inflate(R.layout.component_online_coupon, container, false);
            ((TextView) view.findViewById(R.id.txt_coupon_title)).setText(title);
            ((TextView) view.findViewById(R.id.txt_coupon_expiration)).setText(DateAndTextUtils.formatExpirationDate(context, expiry));
            ((TextView) view.findViewById(R.id.txt_coupon_description)).setText(description);
            ((TextView) view.findViewById(R.id.txt_coupon_code)).setText(code);
            // The listener reads the builder's link field at tap time, so calling setLink after
            // build would still change where the button leads.
            view.findViewById(R.id.btn_coupon_redeem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.parse does no validation, and ACTION_VIEW hands the uri to whichever app
                    // handles its scheme, for example a browser for an https link.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
            // Because the view is added here, every call to build appends another coupon view to
            // the same container.
            container.addView(view);
            return new OnlineCoupon();
        }
    }
}
