/*
 * Lists a merchant's products in a RecyclerView and lets the user sort them by balance, savings
 * percent or price, or take one out of the list. Each sort method sorts ascending, then reverses
 * or keeps that order depending on its own flag, flips the flag and returns it, so repeated calls
 * alternate the direction. Clicking a row's button passes the product to the ItemRemovalListener,
 * refreshes the savings label from the injected ShoppingCart and removes the row with an
 * animation. Clicks only act once a listener is set and while clicking is enabled.
 */
package com.altarix.android.saveya.utils.interaction.adapters.inventory;

import javax.inject.Inject;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.interaction.listeners.ItemRemovalListener;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InventoryRecyclerAdapter extends RecyclerView.Adapter
{

    /**
     * Each flag records whether the list was last left in ascending order by that field; balance
     * starts true, so its first sort gives descending order, while percent and price start false
     * and give ascending first.
     */
    private boolean balanceAscending = true;
    private boolean percentAscending = false;
    private boolean priceAscending = false;
    private boolean clickEnabled = true;
    /**
     * Holds the current display order; the sort methods reorder it in place and clicks remove from
     * it.
     */
    private List<SaveyaProduct> products;

    @Inject ShoppingCart shoppingCart;
    private ItemRemovalListener listener;


    /**
     * The application context must be a DaggerApplication; injection runs before anything else so
     * shoppingCart is ready before any click.
     */
    public InventoryRecyclerAdapter(final Context context, final SaveyaProduct[] items)
    {
        ((DaggerApplication) context.getApplicationContext()).inject(this);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and remove
        // on it in the click handler would throw UnsupportedOperationException.
        products = new ArrayList<>(Arrays.asList(items));
    }

    private void updateSavings(View v)
    {
        // the savings label sits in the layout three levels above the clicked button
        TextView savings = (TextView) ((ViewGroup) v.getParent().getParent().getParent())
                .findViewById(R.id.txt_list_savings);
        savings.setText(String.format("Saving $%s", shoppingCart.getSavings()));
    }

    public ListItemViewHolder inflateViewHolder(final ViewGroup parent, final int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_merchant_inventory, parent, false);

        return new ListItemViewHolder(v);
    }


    public void setListener(ItemRemovalListener listener)
    {
        this.listener = listener;
    }


    public void setClickEnabled(boolean enabled)
    {
        this.clickEnabled = enabled;
    }




    /**
     * Returns true if the list now runs from smallest to largest balance; with balances "10",
     * "25.50" and "5", the first call sorts to 5, 10, 25.50, reverses to 25.50, 10, 5 and returns
     * false.
     */
    public boolean sortByBalance()
    {
        Collections.sort(products, new Comparator()
        {

            public int compareByBalance(final SaveyaProduct x,
                                        final SaveyaProduct y)
            {
                // Balances with more than two nonzero decimals throw ArithmeticException here,
                // since no rounding is allowed.
                BigDecimal left = new BigDecimal(x.getBalance()).setScale(2, BigDecimal.ROUND_UNNECESSARY);

                BigDecimal right = new BigDecimal(y.getBalance()).setScale(2, BigDecimal.ROUND_UNNECESSARY);

                return left.compareTo(right);
            }

            @Override
            public int compare(Object o1, Object o2)
            {
                return compareByBalance((SaveyaProduct)o1, (SaveyaProduct)o2);
            }
        });

        // The sort above always gives ascending order, so a true flag means the list was ascending
        // before and is now reversed.
        if (balanceAscending)
        {
            Collections.reverse(products);
            balanceAscending = false;
        }
        else
        {
            balanceAscending = true;
        }

        notifyDataSetChanged();
        // The whole list has moved, so a full refresh is sent instead of per-item change events.
        return balanceAscending;
    }


    /**
     * Returns true if the list now runs from lowest to highest savings percent; the first call
     * leaves it ascending and returns true.
     */
    public boolean sortByPercent()
    {
        Collections.sort(products, new Comparator()
        {
            public int compareByPercent(final SaveyaProduct x,
                                        final SaveyaProduct y)
            {
                // Percentages are compared at one decimal; a value such as "12.34" throws
                // ArithmeticException.
                BigDecimal left = new BigDecimal(x.getSavingsPercent()).setScale(1, BigDecimal.ROUND_UNNECESSARY);

                BigDecimal right = new BigDecimal(y.getSavingsPercent()).setScale(1, BigDecimal.ROUND_UNNECESSARY);

                return left.compareTo(right);
            }


            @Override
            public int compare(Object o1, Object o2)
            {
                return compareByPercent((SaveyaProduct)o1, (SaveyaProduct)o2);
            }
        });

        if (percentAscending)
        {
            Collections.reverse(products);
            percentAscending = false;
        }
        else
        {
            percentAscending = true;
        }

        notifyDataSetChanged();
        return percentAscending;
    }



    /**
     * Returns true if the list now runs from lowest to highest price; the first call leaves it
     * ascending and returns true, and the next call reverses it.
     */
    public boolean sortByPrice()
    {
        Collections.sort(products, new Comparator()
        {
            public int compareByPrice(final SaveyaProduct x,
                                      final SaveyaProduct y)
            {
                BigDecimal left = new BigDecimal(x.getPrice()).setScale(2, BigDecimal.ROUND_UNNECESSARY);

                BigDecimal right = new BigDecimal(y.getPrice()).setScale(2, BigDecimal.ROUND_UNNECESSARY);

                return left.compareTo(right);
            }


            @Override
            public int compare(Object o1, Object o2)
            {
                return  compareByPrice((SaveyaProduct)o1, (SaveyaProduct)o2);
            }
        });


        if (priceAscending)
        {
            Collections.reverse(products);
            priceAscending = false;
        }
        else
        {
            priceAscending = true;
        }

        notifyDataSetChanged();
        return priceAscending;
    }




    @Override
    public int getItemCount()
    {
        return products.size();
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // The product is captured here rather than looked up by position at click time, so the
        // click still refers to the product this row showed even after other rows have moved.
        final SaveyaProduct product = products.get(position);
        ((ListItemViewHolder) viewHolder).balanceText.setText("$" + product.getBalance());
        ((ListItemViewHolder) viewHolder).percentText.setText(product.getSavingsPercent() + "%");
        ((ListItemViewHolder) viewHolder).priceText.setText("$" + product.getPrice());
        ((ListItemViewHolder) viewHolder).addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clicks do nothing until a listener is set, while clicking is disabled, and once
                // the row is already being removed.
                if (listener != null && clickEnabled && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                {
                    // The listener runs before the savings label is refreshed, so the label shows
                    // the cart total as it stands once the listener returns.
                    listener.onItemRemoved(view, product);
                    updateSavings(view);
                    // Removes the first entry equal to the product, not necessarily the one at the
                    // old position.
                    products.remove(product);
                    // The position is read after the list change but before the layout pass, so it
                    // still gives the row's old index for the removal animation.
                    notifyItemRemoved(viewHolder.getAdapterPosition());
                }
            }
        });

    }


    /**
     * Every row uses the same layout, so viewType is passed along without affecting the result.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (final ViewGroup parent, final int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }



    public static final class ListItemViewHolder extends RecyclerView.ViewHolder
    {

        TextView balanceText;
        TextView priceText;
        TextView percentText;
        FloatingActionButton addButton;

        public ListItemViewHolder(View view)
        {
            super(view);
            this.balanceText = (TextView) view.findViewById(R.id.txt_list_balance);
            this.percentText = (TextView) view.findViewById(R.id.txt_list_percent);
            this.priceText = (TextView) view.findViewById(R.id.txt_list_price);
            this.addButton = (FloatingActionButton) view.findViewById(R.id.add_btn);
        }
    }
}
