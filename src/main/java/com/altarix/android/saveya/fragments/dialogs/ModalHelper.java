/*
 * Builds and shows AlertDialogs that display a message inside the inflated component_alert_message
 * layout. showAlert and showTitledAlert wire both buttons to this object, whose onClick dismisses
 * the dialog and forwards BUTTON_POSITIVE or BUTTON_NEGATIVE to the stored ButtonClickListener.
 * showMessage offers only an OK button that dismisses the dialog. showMessageWithCancel routes
 * both OK and cancel to one OnCancelListener. Each call shows its dialog at once.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;

/**
 * Helper class for knocking out standard modals.
 */
public class ModalHelper implements DialogInterface.OnClickListener {

    /**
     * Set by showAlert and showTitledAlert and read in onClick. Each call overwrites it, so if one
     * instance shows two dialogs, clicks on either dialog reach the listener from the latest call.
     */
    private  ButtonClickListener callback;

    private ModalHelper() {

    }

    public static ModalHelper newInstance() {
        return new ModalHelper();
    }


    /**
     * Used by showMessage, whose OK button only closes the dialog and never reaches callback,
     * which that method does not set.
     */
    private DialogInterface.OnClickListener dismissListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
    }

    public void showAlert(Context context, ButtonClickListener callback, String message,
                          String negative, String positive) {
        this.callback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        // The layout root must be a ScrollView for this cast; showMessage is the only method that
        // keeps it as a plain View.
        ScrollView alert = (ScrollView) li.inflate(R.layout.component_alert_message, null);
        TextView textView = (TextView) alert.findViewById(R.id.alert_message);
        textView.setText(message);

        builder.setView(alert)
                .setCancelable(true)
                .setNegativeButton(negative, this)
                .setPositiveButton(positive, this);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    public void showTitledAlert(Context context, ButtonClickListener callback, String title, String message,
                                String negative, String positive) {
        this.callback = callback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        ScrollView alert = (ScrollView) li.inflate(R.layout.component_alert_message, null);
        TextView textView = (TextView) alert.findViewById(R.id.alert_message);
        textView.setText(message);

        // Differs from showAlert only by the title set here.
        builder.setTitle(title)
                .setView(alert)
                .setCancelable(true)
                .setNegativeButton(negative, this)
                .setPositiveButton(positive, this);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    public void showMessage(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View alert = li.inflate(R.layout.component_alert_message, null);
        TextView textView = (TextView) alert.findViewById(R.id.alert_message);
        textView.setText(message);

        builder.setView(alert)
                .setCancelable(true)
                .setPositiveButton(context.getString(android.R.string.ok), dismissListener());

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    public void showMessageWithCancel(final Context context, String message,
                                      final DialogInterface.OnCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        ScrollView alert = (ScrollView) li.inflate(R.layout.component_alert_message, null);
        TextView textView = (TextView) alert.findViewById(R.id.alert_message);
        textView.setText(message);

        // Giving listener to both setOnCancelListener and the OK button means back, outside touch
        // and OK all run the same code. listener must not be null, because the OK handler calls it
        // directly.
        builder.setView(alert)
                .setCancelable(true)
                .setOnCancelListener(listener)
                .setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.onCancel(dialogInterface);
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing first closes the dialog whichever button was pressed; any other button index
        // is dismissed without reaching callback.
        dialogInterface.dismiss();
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                callback.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                callback.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                break;
        }
    }

    /**
     * Receives the DialogInterface button constant, either BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public interface ButtonClickListener {
        void onButtonClick(int requestType);
    }
}
