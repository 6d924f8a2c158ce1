/*
 * Shows a dark-themed dialog with an optional title, a list of strings read from the fragment
 * arguments, and a cancel button, and reports taps to the host activity as a ListPickerListener.
 * onAttach throws a ClassCastException, built from a formatted message resource, if the activity
 * does not implement that interface. Item taps pass the row position, and the cancel button calls
 * onCancel; neither one closes the dialog itself.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.altarix.android.saveya.callbacks.ListPickerListener;
import com.altarix.android.saveya.config.prod.R;

import java.util.ArrayList;

/**
 * DialogFragment for displaying a list of custom options.
 */
public class ListPickerDialog extends DialogFragment {

    private ListPickerListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (ListPickerListener) activity;
        }catch(ClassCastException e) {
            throw new ClassCastException(String.format(getString(R.string.error_list_dialog_listener),
                    activity.toString()));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater li = getActivity().getLayoutInflater();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_DARK);
        View dialogRoot = li.inflate(R.layout.fragment_list_dialog,
                new LinearLayout(getActivity()),
                false);

        // Arguments must be set before the dialog is created. "title" is optional,
        // "listItemsLength" gives the item count, and the items sit under the keys "0", "1" and so
        // on.
        Bundle args = getArguments();
        String title = args.getString("title");

        // check to see if they sent in a title for this dialog
        if(title == null) {
            // With no title, both the title text and its divider are hidden, so the list starts at
            // the top of the dialog.
            dialogRoot.findViewById(R.id.txt_list_dialog_title).setVisibility(View.GONE);
            dialogRoot.findViewById(R.id.list_dialog_divider).setVisibility(View.GONE);
        } else {
            TextView titleTV = (TextView) dialogRoot.findViewById(R.id.txt_list_dialog_title);
            titleTV.setText(title);
        }

        // dynamically assemble the items list
        ArrayList<String> listItems = new ArrayList<String>();
        // For example, listItemsLength 2 with "0" set to Red and "1" set to Blue yields [Red,
        // Blue]. A missing length reads as 0 and gives an empty list, and a missing index key adds
        // null.
        for(int i = 0; i < args.getInt("listItemsLength"); i++) {
            listItems.add(args.getString(String.valueOf(i)));
        }

        // create a list adapter for the listview
        ArrayAdapter<String> adapter = new ArrayAdapter<String>( getActivity(),
                R.layout.list_dialog_item, listItems);
        ListView listView = (ListView) dialogRoot.findViewById(R.id.list_dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position);
            }
        });

        // handle setting up the dialog buttons
        dialogRoot.findViewById(R.id.btn_list_dialog_cancel).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                }
            }
        );

        builder.setView(dialogRoot);
        return builder.create();
    }
}
