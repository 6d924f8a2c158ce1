/*
 * Builds a cancelable yes/no AlertDialog whose buttons report to the context, which must implement
 * AlertCallback. It does not show the dialog, so the caller must call show on the result.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.altarix.android.saveya.callbacks.AlertCallback;

/**
 * POJO for handling the construction of an alert dialog.
 */
public class AlertBuilder {

    public static AlertDialog buildAlert(final Context context, String message, String no, String yes,
                                  final String...values) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((AlertCallback) context).onNegative();
                    }
                })
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    // The cast happens only at click time, so a context that is not an
                    // AlertCallback fails when a button is tapped, not when the dialog is built;
                    // the varargs values reach onPositive unchanged.
                    public void onClick(DialogInterface dialog, int id) {
                        ((AlertCallback) context).onPositive(values);
                    }
                });
        return builder.create();
    }
}
