/*
 * Shows the cart's DispositionCartItem entries as list rows, each with the merchant name, logo,
 * price, value and savings, plus a delete icon. Rows are recycled through a Holder stored in the
 * view's tag, and every bind rewires the delete click to the item currently shown. Deleting
 * removes the item from this adapter's list and from the injected ShoppingCart, so the screen and
 * the cart stay in step.
 */
package com.altarix.android.saveya.utils.interaction.adapters.inventory;

import javax.inject.Inject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adapter used to display the items inside the current shopping cart.
 */
public class CartItemsAdapter extends ArrayAdapter<DispositionCartItem> {

  /**
   * Package-visible so the matching injection adapter can assign it directly; it stays null until
   * the inject call in the constructor.
   */
  @Inject ShoppingCart shoppingCart;

  public CartItemsAdapter(final Context context,
                          final int resourceId,
                          final ArrayList<DispositionCartItem> items) {
    // The application context must be a DaggerApplication, or the cast throws ClassCastException;
    // injection runs after super so the adapter is fully built first.
    super(context, resourceId, items);
    ((DaggerApplication) context.getApplicationContext()).inject(this);
  }

  /**
   * Parses the price string exactly and fixes it at two decimals, so "5" becomes "5.00" and "12.5"
   * becomes "12.50"; a value with more than two nonzero decimals, such as "1.234", throws
   * ArithmeticException because no rounding is allowed.
   */
  private static String formatPrice(final String price) {
    return new BigDecimal(price).setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString();
  }

  private void bindDeleteClick(final View deleteIcon, final DispositionCartItem item) {
    deleteIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The adapter's own list is updated first so the row disappears, then the same item is
        // removed from the shared cart.
        remove(item);
        shoppingCart.removeItem(item);
      }
    });
  }

  /**
   * The placeholder drawable is shown while the merchant logo loads, and the image is
   * center-cropped to fill the icon.
   */
  private void loadMerchantImage(final ImageView icon, final SaveyaMerchant merchant) {
    Glide.with(getContext()).load(merchant.getLogoUrl()).centerCrop().placeholder(R.drawable.ic_place_holder).crossFade().into(icon);
  }

  @Override
  public View getView(final int position,
                      final View convertView,
                      final ViewGroup parent) {
    Holder holder;
    View cachedView;

    // A null convertView means no row can be reused, so a new one is inflated and its child views
    // are cached in a Holder; otherwise the cached Holder is read back from the tag.
    if (convertView == null) {
      LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
      cachedView = mInflater.inflate(R.layout.list_item_buy_cart_item, parent, false);
      holder = new Holder();
      holder.icon = (ImageView) cachedView.findViewById(R.id.sell_icon);
      holder.merchantName = (TextView) cachedView.findViewById(R.id.merchant_name);
      holder.cardValue = (TextView) cachedView.findViewById(R.id.card_value);
      holder.cardPrice = (TextView) cachedView.findViewById(R.id.card_price);
      holder.cardSavings = (TextView) cachedView.findViewById(R.id.card_savings);
      cachedView.setTag(holder);
    }
    else {
      cachedView = convertView;
      holder = (Holder) cachedView.getTag();
    }

    DispositionCartItem item = getItem(position);

    // Formatting with %s turns a null merchant name into the text "null" rather than throwing.
    holder.merchantName.setText(String.format("%s", item.getMerchant().getName()));
    holder.cardPrice.setText(String.format("Price: $%s", formatPrice(item.getProduct().getPrice())));
    holder.cardValue.setText(String.format("Value: $%s", formatPrice(item.getProduct().getBalance())));
    holder.cardSavings.setText(String.format("Savings: $%s", formatPrice(item.getProduct().getSavingsAmount())));

    loadMerchantImage(holder.icon, item.getMerchant());
    // The delete icon is not cached in the Holder and is looked up on each bind; setting a new
    // listener replaces the one left on a recycled row, so a click always deletes the item now
    // displayed.
    bindDeleteClick(cachedView.findViewById(R.id.delete_icon), item);

    return cachedView;
  }

  /**
   * Holds the views of a single cart item row.
   */
  private static class Holder {

    /**
     * Filled once when the row is inflated and reused for every later bind of that row.
     */
    ImageView icon;
    TextView merchantName;
    TextView cardValue;
    TextView cardPrice;
    TextView cardSavings;
  }
}
