/*
 * Builds the selling cart from two JSON arrays of CardOffer kept in MemoryOperator under "offers"
 * and "listings". Each array gets its own section with a total and a checkout button that starts
 * CheckoutActivity with that section's offers. onCreateView only inflates the layout chosen by
 * getLayout, which subclasses swap, and onStart rebuilds both adapters from storage on every
 * start. showSection ties each adapter to its section through a DataSetObserver, so any change in
 * an adapter re-runs the visibility and total refresh.
 */
package com.altarix.android.saveya.fragments;

import javax.inject.Inject;
import javax.inject.Named;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altarix.android.saveya.activities.CheckoutActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.adapters.CartListingsAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.CartOffersAdapter;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.views.custom.LinearListView;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * The selling cart: the cards to sell now at their offers and the cards listed at the seller's
 * price, each kept in MemoryOperator ("offers", "listings") and checked out apart.
 */
public class CartSellingFragment extends InjectionAwareFragment {

    @Inject
    MemoryOperator memoryOperator;
    @Inject
    @Named("IntakeGson")
    Gson gson;

    private View rootView;

    public static CartSellingFragment newInstance() {
        return new CartSellingFragment();
    }

    /**
     * Overridden by CartBulkSellingFragment; any layout returned must hold every id onStart and
     * showSection look up.
     */
    protected int getLayout() {
        return R.layout.fragment_cart_selling;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final CartOffersAdapter offersAdapter = new CartOffersAdapter(getActivity(), R.layout.list_item_cart_offer, storedOffers("offers"));
        showSection(offersAdapter, R.id.offers_section, R.id.list_offers, R.id.txt_offers_total, new Totals() {
            @Override
            public BigDecimal get() {
                return offersAdapter.getTotal();
            }
        });
        rootView.findViewById(R.id.btn_checkout_offers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers go under "OFF" and the listings button below uses "LIST", so the two
                // checkouts are told apart by key.
                startActivity(new Intent(getActivity(), CheckoutActivity.class).putExtra("OFF", offersAdapter.getOffers()));
            }
        });

        final CartListingsAdapter listingsAdapter = new CartListingsAdapter(getActivity(), R.layout.list_item_cart_listing, storedOffers("listings"));
        showSection(listingsAdapter, R.id.listings_section, R.id.list_listings, R.id.txt_listings_total, new Totals() {
            @Override
            public BigDecimal get() {
                return listingsAdapter.getTotal();
            }
        });
        rootView.findViewById(R.id.btn_checkout_listings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CheckoutActivity.class).putExtra("LIST", listingsAdapter.getOffers()));
            }
        });
    }

    private CardOffer[] storedOffers(String key) {
        String stored = memoryOperator.getString(key);
        // A missing key gives an empty array, which hides the section; otherwise the stored JSON
        // is read with the IntakeGson instance.
        return stored == null ? new CardOffer[0] : gson.fromJson(stored, CardOffer[].class);
    }

    /**
     * Lets the refresh read each adapter's own getTotal, which the ArrayAdapter type taken by
     * showSection does not declare.
     */
    private interface Totals {
        BigDecimal get();
    }

    /**
     * A section shows while it holds cards; its total follows each removal.
     */
    private void showSection(final ArrayAdapter<CardOffer> adapter, final int sectionId, int listId, final int totalId, final Totals totals) {
        ((LinearListView) rootView.findViewById(listId)).setAdapter(adapter);
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                // Hides the section once its adapter holds no cards and rewrites the total,
                // formatted with toPlainString so that, for example, a total of 1E+2 shows as 100.
                rootView.findViewById(sectionId).setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                ((TextView) rootView.findViewById(totalId)).setText(String.format(getString(R.string.offer), totals.get().toPlainString()));
                // The empty text shows only when both sections are hidden; during the first
                // section's refresh the second still has its layout visibility, so the final state
                // is settled once both sections have run.
                rootView.findViewById(R.id.txt_selling_empty).setVisibility(
                        rootView.findViewById(R.id.offers_section).getVisibility() == View.GONE
                                && rootView.findViewById(R.id.listings_section).getVisibility() == View.GONE
                                ? View.VISIBLE : View.GONE);
            }
        };
        adapter.registerDataSetObserver(new RefreshObserver(refresh));
        // Run once now for the initial state; later runs come from the observer whenever the
        // adapter reports a change.
        refresh.run();
    }

    /**
     * Forwards onChanged to the refresh; onInvalidated keeps the base DataSetObserver behaviour,
     * which does nothing.
     */
    private static class RefreshObserver extends android.database.DataSetObserver {
        private final Runnable refresh;

        RefreshObserver(Runnable refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onChanged() {
            refresh.run();
        }
    }
}
