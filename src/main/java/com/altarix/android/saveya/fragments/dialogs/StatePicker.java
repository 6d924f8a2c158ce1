/*
 * Shows a cancelable list of state names and reports the tapped one, as an abbreviation, to the
 * context, which must implement StatePickerListener.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.altarix.android.saveya.callbacks.StatePickerListener;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.interaction.adapters.StateAdapter;

/**
 * Serves as a factory for state picker dialogs.
 */
public class StatePicker {

    private StatePicker() {

    }

    public static StatePicker newInstance() {
        return new StatePicker();
    }

    public void show(final Context context) {
        // Each call builds a new dialog, and nothing is kept between calls.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setAdapter(new StateAdapter(context, R.layout.list_item_state,
                        context.getResources().getStringArray(R.array.states)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                               dialogInterface.dismiss();
                                // The tapped index i picks the entry at the same position in
                                // state_abbreviations, so that array must match states in order
                                // and length; tapping the third row, i = 2, sends the third
                                // abbreviation.
                                String abbreviation = context.getResources().getStringArray(R.array.state_abbreviations)[i];
                                ((StatePickerListener) context).onStateSelected(abbreviation);

                            }
                        })
                .create();
        dialog.show();
    }
}
