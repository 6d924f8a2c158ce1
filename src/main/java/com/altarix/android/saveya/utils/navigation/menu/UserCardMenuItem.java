/*
 * Profile card shown as a row in the navigation menu, filled with the stored name and username.
 * The constructor injects memoryOperator through the application's Dagger graph. getView inflates
 * or recycles the nav_menu_card layout, caches its three child views in a CardHolder tag, and
 * reads both strings on every bind so the card shows the latest stored values. No click listener
 * is attached.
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

public class UserCardMenuItem implements ListItem, MultiViewListableAdapter.ViewTyped {
    private final int viewType;

    @Inject MemoryOperator memoryOperator;

    private final Context context;

    public UserCardMenuItem(Context c, int viewType) {
        ((DaggerApplication) c.getApplicationContext()).inject(this);
        this.context = c;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        final CardHolder holder;
        if(view == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.nav_menu_card, parent, false);

            holder = new CardHolder();
            holder.nameView = (TextView)view.findViewById(R.id.txt_name);
            holder.usernameView = (TextView)view.findViewById(R.id.txt_user_name);
            holder.avatarView = (ImageView)view.findViewById(R.id.img_user_img);

            view.setTag(holder);
        }
        else{
            // Assumes a recycled row came from nav_menu_card and carries a CardHolder tag.
            holder = (CardHolder)view.getTag();
        }

        holder.nameView.setText(this.memoryOperator.getString("name"));
        holder.usernameView.setText(this.memoryOperator.getString("username"));

        return view;
    }

    public static class CardHolder{
        public TextView nameView;
        public TextView usernameView;
        public ImageView avatarView;
    }
}
