/*
 * Shows purchase-history entries in a RecyclerView through FooterRecyclerAdapter, with an optional
 * loading row at the end. Callers reset and fill the list with clearItems and addItems, and toggle
 * the loading row with setFooterEnabled. None of these three calls notifyDataSetChanged, so the
 * caller must do it. Each row shows the confirmed date, order number, price, status and a
 * card-count icon, and a tap opens PurchaseInvoiceActivity for that entry.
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

import com.altarix.android.saveya.activities.PurchaseInvoiceActivity;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistory;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseHistoryDateListAdapter extends FooterRecyclerAdapter {
    private Context context;

    private List<DispositionHistory> items;

    private boolean footerEnabled;

    /**
     * Left package-private so the member injector in this package can assign it directly. It stays
     * null until the constructor's inject call has run.
     */
    @Inject
    NumberFormat numberFormat;

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<DispositionHistory> items) {
        this.items.addAll(items);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * The application context must be a DaggerApplication. Injection runs first, so numberFormat
     * is already set before any row can be bound.
     */
    public PurchaseHistoryDateListAdapter(Context context) {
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
        // All data rows share view type 0, so onCreateBasicItemViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.purchase_history_date_row, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final DispositionHistory item = items.get(position);
        RowHolder rowHolder = (RowHolder) holder;

        // The input pattern expects date and time joined by a literal T, then a zone name such as
        // GMT directly after the seconds; such a value is shown as month/day/two-digit year. A
        // string that fails to parse shows the default unknown-date text instead.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);

        try {
            Date date = inFormat.parse(item.getDateConfirmed());
            rowHolder.dateView.setText(outFormat.format(date));

        } catch (ParseException e) {
            rowHolder.dateView.setText(context.getString(R.string.default_date_unknown));
        }
        rowHolder.invoiceView.setText(item.getOrderNumber());
        rowHolder.totalView.setText(String.format("Price: %s", numberFormat.format(item.getTotalPrice())));
        rowHolder.statusView.setText(String.format(context.getString(R.string.status_format),
                                                   item.getDisplayName()));

        // More than one history code selects the many-cards icon; zero or one code shows the
        // single card.
        if (item.getHistoryCodes().size() > 1) {
            rowHolder.iconView.setImageResource(R.drawable.many_cards);
        } else {
            rowHolder.iconView.setImageResource(R.drawable.one_card);
        }

        // The listener is set again on every bind. A recycled row therefore opens the entry now
        // bound to it, which the final local captures.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PurchaseInvoiceActivity.start(context, item);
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

        TextView invoiceView;

        TextView totalView;

        TextView statusView;

        ImageView iconView;

        public RowHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.txt_order_history_date_date);
            invoiceView = (TextView) itemView.findViewById(R.id.txt_order_history_date_invoice);
            totalView = (TextView) itemView.findViewById(R.id.txt_order_history_date_total);
            // This icon id comes from the support design library's resources, not from the app's
            // own R.
            iconView = (ImageView) itemView.findViewById(android.support.design.R.id.image);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
