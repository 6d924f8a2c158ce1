/*
 * Lists cart listings, one row per CardOffer, and keeps them in step with the JSON array that
 * MemoryOperator stores under the "listings" key. Each row shows merchant, card number and three
 * amounts at two decimals. A row's delete icon removes the matching offer from storage first, then
 * from the adapter. getTotal and getOffers read the adapter's current items, so they reflect any
 * deletions.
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
 * Cart Listings Adapter
 */
public class CartListingsAdapter extends ArrayAdapter<CardOffer> {

    /**
     * Set by Dagger during the constructor's inject call and null before it. They are
     * package-private so the injector can assign them.
     */
    @Inject @Named("IntakeGson") Gson gson;
    @Inject MemoryOperator memoryOperator;

    public CartListingsAdapter(final Context context, final int resource, final CardOffer[] offers) {
        // Copied into an ArrayList so the adapter's remove() works; a list straight from
        // Arrays.asList is fixed-size and would throw UnsupportedOperationException. The
        // application context must be a DaggerApplication or the cast fails.
        super(context, resource, new ArrayList<> (Arrays.asList(offers)));
        ((DaggerApplication) context.getApplicationContext()).inject(this);
    }

    private static String formatAmount(final String amount) {
        // RoundingMode.UNNECESSARY only pads to two places, e.g. "5" gives "5.00". It throws
        // ArithmeticException when rounding would be needed, such as for "1.234", and a
        // non-numeric string throws NumberFormatException.
        return new BigDecimal(amount).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private void setDeleteListener(final View deleteIcon, final CardOffer offer) {
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With nothing stored, only the row is removed. Otherwise the first stored offer
                // that matches on account number, PIN and merchant id is dropped, and if none
                // matches, storage is left as it was.
                final String stringOffer = memoryOperator.getString("listings");
                if (stringOffer != null) {
                    CardOffer[] offers = gson.fromJson(stringOffer, CardOffer[].class);
                    for (CardOffer offerItem : offers) {
                        if (isSameOffer(offerItem, offer)) {
                            removeOffer(offers, offerItem);
                            break;
                        }
                    }
                }
                // Runs after the storage update; remove notifies the list so the row disappears.
                remove(offer);
            }
        });
    }

    private void removeOffer(final CardOffer[] offers, final CardOffer offer) {
        ArrayList<CardOffer> offerList = new ArrayList<> (Arrays.asList(offers));
        offerList.remove(offer);
        // When the last offer goes, the key is removed rather than stored as an empty array.
        if (offerList.isEmpty()) {
            memoryOperator.removeValues(new String[]{"listings"});
        } else {
            String data = gson.toJson(offerList.toArray(new CardOffer[offerList.size()]));
            Map<String, String> sharedPrefData = new HashMap<String, String>();
            sharedPrefData.put("listings", data);
            memoryOperator.putAll(sharedPrefData);
        }
    }

    private static boolean isSameOffer(final CardOffer offerA, final CardOffer offerB) {
        return offerA.getAccountNumber().equals(offerB.getAccountNumber()) &&
                offerA.getPin().equals(offerB.getPin()) &&
                offerA.getMerchantId().equals(offerB.getMerchantId());
    }

    public BigDecimal getTotal() {
        // Adds getOfferAmount for each item at scale 2, e.g. "10.5" and "4" give 14.50. An empty
        // adapter gives 0.00.
        BigDecimal total = new BigDecimal("0.00");
        for (int i = 0; i < getCount(); ++i) {
            total = total.add(new BigDecimal(getItem(i).getOfferAmount()).setScale(2, RoundingMode.UNNECESSARY));
        }
        return total;
    }

    /**
     * Returns a new array of the current items in display order; changing it does not change the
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
    public View getView(final int position, final View listItem, final ViewGroup parent) {
        Holder holder;
        View view = listItem;

        // A new row is inflated only when none is recycled. The Holder caches its views in the
        // tag, so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart_listing, parent, false);
            holder = new Holder();

            holder.merchantName = (TextView) view.findViewById(R.id.merchant_name);
            holder.sellIcon = (ImageView) view.findViewById(R.id.sell_icon);
            holder.cardNumber = (TextView) view.findViewById(R.id.card_number);
            holder.cardValue = (TextView) view.findViewById(R.id.card_value);
            holder.cardOffer = (TextView) view.findViewById(R.id.card_offer);
            holder.cardListing = (TextView) view.findViewById(R.id.card_listing);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        CardOffer cardOffer = getItem(position);
        holder.merchantName.setText(String.format("%s", cardOffer.getMerchantName()));
        holder.cardNumber.setText(String.format("Card Number: %s", cardOffer.getAccountNumber()));
        holder.cardOffer.setText(String.format("Payout Offer: $%s", formatAmount(cardOffer.getOfferAmount())));
        holder.cardValue.setText(String.format("Value: $%s", formatAmount(cardOffer.getBalance())));
        holder.cardListing.setText(String.format("Listing: $%s", formatAmount(cardOffer.getListingPrice())));

        if (cardOffer.getMerchantLogo() != null) {
            Glide.with(getContext()).load(cardOffer.getMerchantLogo())
                    .centerCrop().placeholder(R.drawable.ic_place_holder)
                    .crossFade().into(holder.sellIcon);
        }

        // A new listener is set on every bind and replaces the recycled row's listener, so the
        // icon always deletes the offer now shown.
        setDeleteListener(view.findViewById(R.id.delete_icon), cardOffer);

        return view;
    }

    private static class Holder {
        ImageView sellIcon;
        TextView merchantName;
        TextView cardNumber;
        TextView cardValue;
        TextView cardOffer;
        TextView cardListing;
    }

}
