/*
 * Image view that observes the cart and shows an empty-cart or a full-cart background, depending
 * on the item count it is notified with.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.altarix.android.saveya.config.prod.R;

import java.util.Observable;
import java.util.Observer;

public class CartIconContentObserver extends ImageView implements Observer {

    public CartIconContentObserver(Context context) {
        super(context);
    }

    public CartIconContentObserver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartIconContentObserver(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a non-null Integer count, or the casts throw. A count of zero shows the
        // empty icon, and any other value, negatives included, shows the full one.
        Log.d("Count in Cart IS: ", String.valueOf(((Integer)data).intValue()));

        if ((Integer)data == 0) {
            setBackgroundResource(R.drawable.ic_cart);
        } else {
            setBackgroundResource(R.drawable.ic_cart_full);
        }
    }
}
