/*
 * Notifications toggle row in the navigation menu whose label and icon follow a stored flag. The
 * constructor asks the application's Dagger graph to inject memoryOperator. Each getView reads the
 * gpsPolling flag fresh, picks the matching text and icon, and attaches a
 * NotificationsSwitchClick. The row reuses ActionableMenuItem's nav_menu_item layout and
 * MenuItemHolder, so recycled rows of either kind carry the same holder type.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import javax.inject.Inject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarix.android.saveya.interfaces.ListItem;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.navigation.adapters.MultiViewListableAdapter;
import com.altarix.android.saveya.utils.navigation.listeners.NotificationsSwitchClick;

public class SwitchMenuItem implements ListItem, MultiViewListableAdapter.ViewTyped {
    protected int viewType;
    protected Context context;

    @Inject MemoryOperator memoryOperator;

    public SwitchMenuItem(Context c, int viewType) {
        this.context = c;
        this.viewType = viewType;

        ((DaggerApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        final ActionableMenuItem.MenuItemHolder holder;
        if(view == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.nav_menu_item, parent, false);

            holder = new ActionableMenuItem.MenuItemHolder();
            holder.titleView = (TextView)view.findViewById(R.id.nav_text);
            holder.iconView = (ImageView)view.findViewById(R.id.nav_img);
            view.setTag(holder);
        }
        else{
            holder = (ActionableMenuItem.MenuItemHolder)view.getTag();
        }

        // while GPS polling is on, offer to switch notifications off
        Boolean polling = memoryOperator.getBoolean("gpsPolling");
        if(polling){
            holder.titleView.setText(context.getString(R.string.notifications_off));
            holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_notifications_off));
        }
        else{
            holder.titleView.setText(context.getString(R.string.notifications_on));
            holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_notifications_on));
        }

        // Rebuilt on each bind so a recycled row gets a listener for this item.
        view.setOnClickListener(createClickListener());

        return view;
    }

    protected View.OnClickListener createClickListener() {
        return new NotificationsSwitchClick(context);
    }
}
