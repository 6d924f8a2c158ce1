/*
 * Shows the offers in the cart as rows and mirrors deletions into the JSON array that
 * MemoryOperator keeps under the "offers" key. Rows show merchant, card number, offer and value
 * formatted to two decimals. Pressing a row's delete icon removes the matching stored offer first
 * and then the row. getTotal sums offer amounts and getOffers copies the current items, both after
 * any deletions.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import javax.inject.Inject;
import javax.inject.Named;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Cart Offers Adapter
 */
public class CartOffersAdapter extends ArrayAdapter<CardOffer> {

    /**
     * Filled by DaggerApplication.inject in the constructor and null until then. They are
     * package-private so the injector in this package can set them.
     */
    @Inject @Named("IntakeGson") Gson gson;
    @Inject MemoryOperator memoryOperator;

    public CartOffersAdapter(final Context context, final int resource, final CardOffer[] offers) {
        // The ArrayList copy lets the adapter's list grow and shrink, which remove() in the delete
        // listener needs. The cast assumes the application context is a DaggerApplication.
        super(context, resource, new ArrayList<> (Arrays.asList(offers)));
        ((DaggerApplication) context.getApplicationContext()).inject(this);
    }

    private static String formatAmount(final String amount) {
        // Scale 2 with UNNECESSARY only pads: "12.5" becomes "12.50", while "3.999" throws
        // ArithmeticException because it would need rounding.
        return new BigDecimal(amount).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private void setDeleteListener(final View deleteIcon, final CardOffer offer) {
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If the key holds nothing, storage is left alone and only the row goes. Otherwise
                // the loop stops at the first stored offer equal on account number, PIN and
                // merchant id, and no match leaves storage unchanged.
                final String stringOffer = memoryOperator.getString("offers");
                if (stringOffer != null) {
                    CardOffer[] offers = gson.fromJson(stringOffer, CardOffer[].class);
                    for (CardOffer offerItem : offers) {
                        if (isSameOffer(offerItem, offer)) {
                            removeOffer(offers, offerItem);
                            break;
                        }
                    }
                }
                // Done after the storage write; remove also notifies the ListView to redraw.
                remove(offer);
            }
        });
    }

    private void removeOffer(final CardOffer[] offers, final CardOffer offer) {
        ArrayList<CardOffer> offerList = new ArrayList<> (Arrays.asList(offers));
        offerList.remove(offer);
        // When no offers are left, the key is deleted instead of holding an empty array.
        if (offerList.isEmpty()) {
            memoryOperator.removeValues(new String[]{"offers"});
        } else {
            String data = gson.toJson(offerList.toArray(new CardOffer[offerList.size()]));
            Map<String, String> sharedPrefData = new HashMap<String, String>();
            sharedPrefData.put("offers", data);
            memoryOperator.putAll(sharedPrefData);
        }
    }

    private static boolean isSameOffer(final CardOffer offerA, final CardOffer offerB) {
        return offerA.getAccountNumber().equals(offerB.getAccountNumber()) &&
                offerA.getPin().equals(offerB.getPin()) &&
                offerA.getMerchantId().equals(offerB.getMerchantId());
    }

    /**
     * Sums getOfferAmount at scale 2, e.g. "2.25" plus "5" gives 7.25. An empty list gives 0.00.
     */
    public BigDecimal getTotal() {
        BigDecimal total = new BigDecimal("0.00");
        for (int i = 0; i < getCount(); ++i) {
            total = total.add(new BigDecimal(getItem(i).getOfferAmount()).setScale(2, RoundingMode.UNNECESSARY));
        }
        return total;
    }

    /**
     * Builds a fresh array of the items in list order; callers can change it without affecting the
     * adapter.
     */
    public CardOffer[] getOffers() {
        CardOffer[] listings = new CardOffer[getCount()];
        for (int i = 0; i < getCount(); ++i) {
            listings[i] = getItem(i);
        }
        return listings;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        Holder holder;
        View listItem = view;

        // Views are inflated and cached only for a row that is not recycled; a recycled row's
        // Holder comes back from its tag.
        if (listItem == null) {
            listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart_offer, parent, false);
            holder = new Holder();

            holder.sellIcon = (ImageView) listItem.findViewById(R.id.sell_icon);
            holder.merchantName = (TextView) listItem.findViewById(R.id.merchant_name);
            holder.cardNumber = (TextView) listItem.findViewById(R.id.card_number);
            holder.cardValue = (TextView) listItem.findViewById(R.id.card_value);
            holder.cardOffer = (TextView) listItem.findViewById(R.id.card_offer);

            listItem.setTag(holder);
        } else {
            holder = (Holder) listItem.getTag();
        }

        CardOffer cardOffer = getItem(position);
        holder.merchantName.setText(String.format("%s", cardOffer.getMerchantName()));
        holder.cardNumber.setText(String.format("Card Number: %s", cardOffer.getAccountNumber()));
        holder.cardOffer.setText(String.format("Offer: $%s", formatAmount(cardOffer.getOfferAmount())));
        holder.cardValue.setText(String.format("Value: $%s", formatAmount(cardOffer.getBalance())));

        // A null label skips loading and shows the placeholder, not a recycled row's image.
        if (cardOffer.getMerchantLogo() != null) {
            Glide.with(getContext()).load(cardOffer.getMerchantLogo())
                    .centerCrop().placeholder(R.drawable.ic_place_holder)
                    .crossFade().into(holder.sellIcon);
        } else {
            // Cancels any pending load into this view before setting the placeholder, so an
            // earlier request cannot overwrite it.
            Glide.clear(holder.sellIcon);
            holder.sellIcon.setImageResource(R.drawable.ic_place_holder);
        }

        // Set again on every bind so a recycled row's icon deletes the offer it now shows.
        setDeleteListener(listItem.findViewById(R.id.delete_icon), cardOffer);

        return listItem;
    }

    private static class Holder {
        ImageView sellIcon;
        TextView merchantName;
        TextView cardNumber;
        TextView cardValue;
        TextView cardOffer;
    }

}
