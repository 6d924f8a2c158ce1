/*
 * Opens the target activity as a search with an empty query, closing the drawer first when the
 * current activity is an InventoryMerchantSelectActivity.
 */
package com.altarix.android.saveya.utils.navigation.listeners;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.altarix.android.saveya.activities.InventoryMerchantSelectActivity;

public class SearchClick implements View.OnClickListener {

    private Context context;
    private Class target;

    public SearchClick(Context context, Class target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Closing the drawer does not end the click: the search intent is started in both cases,
        // and on this path the view's grandparent must be a DrawerLayout.
        if(context instanceof InventoryMerchantSelectActivity) {
            ((DrawerLayout) view.getParent().getParent())
                    .closeDrawers();
        }
        Intent intent = new Intent(context, target);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, "");
        context.startActivity(intent);
    }
}
