/*
 * Section header for the navigation menu that shows only a title string resource and sets no click
 * listener. It inflates or recycles the nav_menu_header layout the same way the action rows do,
 * but caches a ListableAdapter.TxtHolder as the view tag. Its caller-supplied viewType lets a
 * multi-view adapter keep header rows apart from rows with other layouts.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.navigation.adapters.ListableAdapter;
import com.altarix.android.saveya.utils.navigation.adapters.MultiViewListableAdapter;

public final class HeaderMenuItem implements ListItem, MultiViewListableAdapter.ViewTyped {
    private Context context;
    private int titleRes;
    private int viewType;

    public HeaderMenuItem(Context c, int titleRes, int viewType) {
        this.context = c;
        this.titleRes = titleRes;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = v;
        final ListableAdapter.TxtHolder holder;

        if(view == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.nav_menu_header, parent, false);

            holder = new ListableAdapter.TxtHolder();
            holder.text = (TextView)view.findViewById(R.id.nav_text_header);
            view.setTag(holder);
        }
        else{
            // A recycled row is assumed to be a header row whose tag is a TxtHolder; a row from a
            // different layout would fail this cast.
            holder = (ListableAdapter.TxtHolder) view.getTag();
        }

        holder.text.setText(context.getString(this.titleRes));

        return view;
    }
}
