/*
 * Shows a fixed list of questions read from a raw JSON resource bundled with the app, and opens
 * the answer of a tapped question in a modal message. Everything is rebuilt on each onStart: the
 * menu is set up, the layout inflated, the JSON parsed with the injected Gson and handed to the
 * list adapter.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.utils.interaction.adapters.FaqAdapter;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Faq;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;

import java.io.InputStreamReader;

/**
 * The questions users ask most, shipped with the app; a question shows its answer.
 */
public final class FaqActivity extends BaseActivity {

    @Inject
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run here, before onStart, because onStart reads the injected gson to parse
        // the questions.
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.nav_menu_faqs))
                .withCartIcon());
        inflateContent(R.layout.activity_faq);
        // The array is final so the click listener can index it, and a list position maps
        // one-to-one onto it because the adapter is built from this same array.
        final Faq[] faqs = gson.fromJson(new InputStreamReader(getResources().openRawResource(R.raw.faq)), Faq[].class);
        ListView list = (ListView) findViewById(R.id.list_faq);
        list.setAdapter(new FaqAdapter(this, R.layout.list_item_faq, faqs));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModalHelper.newInstance().showMessage(FaqActivity.this, faqs[position].getAnswer());
            }
        });
        analyticsFacade.pushScreenView("Faq");
    }
}
