/*
 * A yes/no dialog whose title comes from the arguments set in newInstance. Each button casts the
 * hosting activity to one of two interfaces and calls it; an AlertDialog closes itself after
 * either button.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.BillingValidationListener;
import com.altarix.android.saveya.interfaces.CancelListener;

/**
 * Asks whether to replace the stored card. Its host must be a BillingValidationListener, told to
 * clear the card on yes, and a CancelListener, told on no.
 */
public class EditBillingDialog extends DialogFragment {

    public static EditBillingDialog newInstance(String title) {
        EditBillingDialog dialog = new EditBillingDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than in a field, so the title is restored when the system
        // recreates the fragment.
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the title varies; the message and button labels are fixed resources.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(R.string.user_data_update_info)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Yes: the host drops the stored card so that new billing details can be
                    // entered.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BillingValidationListener) getActivity()).clearBillingFields();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // No: the host is told the stored card is kept.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((CancelListener) getActivity()).onEditCancelled();
                    }
                })
                .create();
    }
}
