/*
 * Shows sale-history entries in a RecyclerView through FooterRecyclerAdapter, with an optional
 * loading row at the end. clearItems, addItems and setFooterEnabled only change state and never
 * notify, so the caller must refresh the adapter afterwards. Each row shows the formatted sale
 * date, batch number, value, offer and a card-count icon, and a tap opens SellInvoiceActivity for
 * that entry.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import javax.inject.Inject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarix.android.saveya.activities.SellInvoiceActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SellingHistoryDateListAdapter extends FooterRecyclerAdapter {
    private Context context;

    private List<HistorySell> items;

    private boolean footerEnabled;

    /**
     * Package-private so the member injector in this package can set it during the constructor's
     * inject call.
     */
    @Inject
    NumberFormat numberFormat;

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<HistorySell> items) {
        this.items.addAll(items);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * The application context must be a DaggerApplication, and injection runs before the list is
     * created.
     */
    public SellingHistoryDateListAdapter(Context context) {
        ((DaggerApplication) context.getApplicationContext()).inject(this);
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getBasicItemCount() {
        return items.size();
    }

    @Override
    public int getBasicItemType(int position) {
        // Every data row uses view type 0, so onCreateBasicItemViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.selling_history_date_row, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {

        final HistorySell item = items.get(position);
        RowHolder rowHolder = (RowHolder) holder;

        // getFormattedSaleDate can throw ParseException. In that case the row shows the default
        // unknown-date text instead of failing the bind.
        try {
            rowHolder.dateView.setText(item.getFormattedSaleDate());

        } catch (ParseException e) {
            rowHolder.dateView.setText(context.getString(R.string.default_date_unknown));
        }
        rowHolder.batchView.setText(item.getBatchNumber());
        // The value and offer texts come from resource format strings, filled with the total
        // balance and the total offer amount respectively.
        rowHolder.valueView.setText(String.format(context.getString(R.string.value),
                                                  item.getTotalBalance()));
        rowHolder.offerView.setText(String.format(context.getString(R.string.offer),
                                                  item.getTotalOfferAmount()));

        // A quantity above 1 selects the many-cards icon; 1, 0 or less shows the single card.
        if (item.getQuantity() > 1) {
            rowHolder.iconView.setImageResource(R.drawable.many_cards);
        } else {
            rowHolder.iconView.setImageResource(R.drawable.one_card);
        }
        
        // The listener is replaced on every bind, so a recycled row opens the entry currently
        // bound to it through the captured final local.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SellInvoiceActivity.start(context, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.list_item_loading, parent, false));
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected boolean useFooter() {
        return footerEnabled;
    }

    static class RowHolder extends RecyclerView.ViewHolder {

        TextView dateView;

        TextView batchView;

        TextView valueView;

        TextView offerView;

        ImageView iconView;

        public RowHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.date);
            batchView = (TextView) itemView.findViewById(R.id.batch_number);
            valueView = (TextView) itemView.findViewById(R.id.value);
            offerView = (TextView) itemView.findViewById(R.id.offer);
            iconView = (ImageView) itemView.findViewById(android.support.design.R.id.image);
        }
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
