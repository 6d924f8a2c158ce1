/*
 * Base for navigation-menu rows that show a title and an icon from resource ids and run an action
 * on tap. getView inflates a nav_menu_item row or recycles one, caches its two child views in a
 * MenuItemHolder stored as the view's tag, binds the title and icon, then attaches whatever
 * listener the subclass returns from createClickListener. getViewType exposes the caller-supplied
 * type so a multi-view adapter can tell rows with different layouts apart.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.navigation.adapters.MultiViewListableAdapter;

public abstract class ActionableMenuItem implements ListItem, MultiViewListableAdapter.ViewTyped {
    protected Context context;

    protected int titleRes;
    protected int iconRes;
    protected int viewType;

    public ActionableMenuItem(Context c, int titleRes, int iconRes, int viewType) {
        this.context = c;
        this.titleRes = titleRes;
        this.viewType = viewType;
        this.iconRes = iconRes;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        final MenuItemHolder holder;
        if(view == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.nav_menu_item, parent, false);

            holder = new MenuItemHolder();
            holder.titleView = (TextView)view.findViewById(R.id.nav_text);
            holder.iconView = (ImageView)view.findViewById(R.id.nav_img);
            view.setTag(holder);
        }
        else{
            // A recycled row is assumed to carry a MenuItemHolder tag, as set on inflation here or
            // in SwitchMenuItem; a row from another layout would fail this cast.
            holder = (MenuItemHolder)view.getTag();
        }

        holder.titleView.setText(context.getString(this.titleRes));
        holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(this.iconRes));

        // A new listener is built on every bind, so a recycled row takes on this item's action
        // rather than the previous one's.
        view.setOnClickListener(createClickListener());

        return view;
    }

    protected abstract View.OnClickListener createClickListener();

    public static class MenuItemHolder{
        public TextView titleView;
        public ImageView iconView;
    }
}
