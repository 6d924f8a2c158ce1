/*
 * Static helpers shared by the screen tests for typing into fields, waiting for the next started
 * activity and reading alert dialogs. Every wait goes through Backend.idleUntil, which polls a
 * condition. awaitMessage chains awaitDialog and message, so callers get the text of the next
 * dialog shown in one call.
 */
package com.altarix.android.saveya.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altarix.android.saveya.Backend;
import com.altarix.android.saveya.config.prod.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Typing, waiting for the next screen and reading dialogs, as a user sees them. */
final class Screens {

    private Screens() {
    }

    /** Types into a text field, or into the field of a TextInputLayout. */
    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // Any view that is not a TextInputLayout must itself be an EditText; otherwise the cast
        // throws.
        EditText field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        field.setText(text);
    }

    /**
     * Polls the activity's shadow until it has recorded a started intent. getNextStartedActivity
     * removes that intent from the queue, so it is handed out only once.
     */
    static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits for a message dialog other than the given one, past any progress dialog. */
    static AlertDialog awaitDialog(final AlertDialog previous) throws Exception {
        // Passing the dialog already seen lets a caller wait for the dialog after it.
        // ProgressDialog extends AlertDialog, so it is excluded explicitly or a loading spinner
        // would be returned.
        Backend.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog != previous && !(dialog instanceof ProgressDialog) && dialog.isShowing();
            }
        });
        // The dialog is read again after the wait, because the callable's local value cannot be
        // passed out.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for a message dialog and returns its message. */
    static String awaitMessage() throws Exception {
        return message(awaitDialog(null));
    }

    /**
     * Dialogs with the app's own layout show their text in alert_message; for the others, the
     * message given to the builder is read from the shadow.
     */
    static String message(AlertDialog dialog) {
        TextView shown = (TextView) dialog.findViewById(R.id.alert_message);
        return shown != null ? shown.getText().toString() : Shadows.shadowOf(dialog).getMessage().toString();
    }
}
