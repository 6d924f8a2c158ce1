/*
 * Shows the listing card layout under a "Card Info" menu with a cart icon. It wires up none of the
 * form behaviour, receivers or requests that ListingCardActivity adds to the same layout.
 */
package com.altarix.android.saveya.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.views.builders.Menu;

public class ListingTutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle("Card Info")
                .withCartIcon());
        inflateContent(R.layout.activity_listing_card);

    }

}
