/*
 * Shows a dialog with a month wheel and a year wheel and reports the choice to the host activity
 * through DatePickerDialog.OnDateSetListener. newInstance stores the year range in the arguments.
 * onAttach casts the activity to the listener and throws a ClassCastException if it does not
 * implement it. onCreateDialog configures both pickers and wires OK to onDateSet. Cancel closes
 * the dialog without calling the listener.
 */
package com.altarix.android.saveya.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.altarix.android.saveya.config.prod.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class MonthYearPickerDialog extends DialogFragment {

    private DatePickerDialog.OnDateSetListener dateSetListener;

    public static MonthYearPickerDialog newInstance() {
        MonthYearPickerDialog dialog = new MonthYearPickerDialog();
        Bundle args = new Bundle();
        // Each newInstance call reads the current year, so for a current year Y the range is Y to
        // Y+10. An instance made with the plain constructor has no arguments, so onCreateDialog
        // depends on this factory.
        args.putInt("minYear", Calendar.getInstance().get(Calendar.YEAR));
        args.putInt("maxYear", Calendar.getInstance().get(Calendar.YEAR) + 10);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Recolours a NumberPicker by finding its EditText child and setting its text colour. It also
     * sets, through reflection on the private mSelectorWheelPaint field, the paint that draws the
     * wheel's other rows, then calls invalidate to force a redraw. If the field lookup fails, the
     * exception is logged and the text colour change is skipped too, because it comes after the
     * reflective call.
     */
    private static void setPickerTextColor(NumberPicker picker, int color) {
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = picker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    picker.invalidate();
                } catch (Exception e) {
                    Log.w("Exception", e);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.dateSetListener = (DatePickerDialog.OnDateSetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnDateSetListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.month_year_picker,
                new LinearLayout(getActivity()),
                false);
        int color = getResources().getColor(R.color.black);

        final NumberPicker monthNP = (NumberPicker) view.findViewById(R.id.picker_user_data_month);
        monthNP.setMinValue(1);
        monthNP.setMaxValue(12);
        // Values 1 to 12 are shown as labels from the months array, so value 1 displays the
        // array's first entry.
        monthNP.setDisplayedValues(getActivity().getResources().getStringArray(R.array.months));
        monthNP.setWrapSelectorWheel(false);
        // Blocking focus for descendants stops the inner EditText from taking focus, so the value
        // changes only by scrolling the wheel.
        monthNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setPickerTextColor(monthNP, color);

        final NumberPicker yearNP = (NumberPicker) view.findViewById(R.id.picker_user_data_year);
        yearNP.setMinValue(getArguments().getInt("minYear"));
        yearNP.setMaxValue(getArguments().getInt("maxYear"));
        yearNP.setWrapSelectorWheel(false);
        yearNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setPickerTextColor(yearNP, color);

        builder.setTitle(getActivity().getString(R.string.month_year_dialog))
                .setView(view)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The listener receives a null view, the selected year, the month from 1
                        // to 12 exactly as the picker holds it, and a day of 0.
                        dateSetListener.onDateSet(null,
                                yearNP.getValue(),
                                monthNP.getValue(),
                                0);

                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        return builder.create();
    }
}
