/*
 * Builds one coupon view from strings set on a Builder and adds it to a container. build inflates
 * the layout, fills its text views, starts image loads through Glide and wires a button that draws
 * the coupon area into a bitmap and sends it to the system print flow. Everything is applied to
 * the view inside build, so every setter must be called before it, and the returned object holds
 * no state.
 */
package com.altarix.android.saveya.views.builders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.print.PrintHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;
import com.bumptech.glide.Glide;

/**
 * Shows a coupon to print and take to the store: the merchant's logo, the title, the description,
 * the expiry and the coupon's image, which carries its barcode, and a print button while printing
 * is enabled. CouponDetailActivity hands it the values under Coupon's slot names: the coupon image
 * as merchant name, the title as expiration date, the expiry as barcode value, the description as
 * redemption url, and the merchant's logo as zip code.
 */
public class PrintableCoupon {

    /**
     * Only Builder creates instances, and they carry nothing.
     */
    private PrintableCoupon() {
    }

    /**
     * Every field starts null or false, and any field left unset is passed on as such to the views
     * and loaders in build.
     */
    public static class Builder {
        private final Context context;
        private final ViewGroup container;
        private String couponImage;
        private String image;
        private String description;
        private String title;
        private String logo;
        private String expiry;
        private boolean printEnabled;

        public Builder(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
        }

        public Builder setCouponImage(String couponImage) {
            this.couponImage = couponImage;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder setExpiry(String expiry) {
            this.expiry = expiry;
            return this;
        }

        public Builder setPrintEnabled(boolean printEnabled) {
            this.printEnabled = printEnabled;
            return this;
        }

        public PrintableCoupon build() {
            // Inflated with attachToRoot false so the layout params come from the container's
            // type; the view is attached only at the end of build.
            final View view = LayoutInflater.from(context).inflate(R.layout.component_printable_coupon, container, false);
            Glide.with(context).load(logo).placeholder(R.drawable.ic_place_holder)
                    .into((ImageView) view.findViewById(R.id.img_coupon_logo));
            ((TextView) view.findViewById(R.id.txt_coupon_title)).setText(title);
            ((TextView) view.findViewById(R.id.txt_coupon_description)).setText(description);
            ((TextView) view.findViewById(R.id.txt_coupon_expiration)).setText(DateAndTextUtils.formatExpirationDate(context, expiry));
            // The coupon image wins when set and the plain image is the fallback, e.g. couponImage
            // null with image set loads image into the barcode slot.
            Glide.with(context).load(couponImage != null ? couponImage : image).placeholder(R.drawable.ic_img_placeholder)
                    .into((ImageView) view.findViewById(R.id.img_coupon_barcode));
            View printButton = view.findViewById(R.id.btn_coupon_print);
            // GONE rather than INVISIBLE, so a hidden button takes no space; the click listener is
            // attached either way.
            printButton.setVisibility(printEnabled ? View.VISIBLE : View.GONE);
            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View coupon = view.findViewById(R.id.printable_coupon);
                    // The bitmap takes the coupon area's current size, so the area has to be laid
                    // out; ARGB_8888 keeps full colour for the printout.
                    Bitmap bitmap = Bitmap.createBitmap(coupon.getWidth(), coupon.getHeight(), Bitmap.Config.ARGB_8888);
                    coupon.draw(new Canvas(bitmap));
                    // The context is cast to Activity, so the builder's context must be an
                    // Activity whenever printing can happen; the title names the print job.
                    new PrintHelper((Activity) context).printBitmap(title, bitmap);
                }
            });
            // Appended after any views already in the container.
            container.addView(view);
            // The returned instance has no fields; a caller that needs the coupon view must find
            // it in the container.
            return new PrintableCoupon();
        }
    }
}
