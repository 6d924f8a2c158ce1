/*
 * Reads an intake-form field's defaults from XML attributes into an IntakeFormField at inflation,
 * and lets callers fetch or swap that object.
 */
package com.altarix.android.saveya.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;

/**
 * An input for one field of a merchant's intake form. Its layout gives it a first field (a name
 * that the server's field names contain, whether it is required and its allowed lengths), which
 * the server's form replaces once it arrives.
 */
public class IntakeFieldText extends AppCompatEditText {

    private IntakeFormField field = new IntakeFormField();

    public IntakeFieldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be inflated from XML with the IntakeFieldText styleable; the array is
        // recycled once all values are read.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.IntakeFieldText);
        field.setFieldName(values.getString(R.styleable.IntakeFieldText_fieldName));
        field.setRequired(values.getBoolean(R.styleable.IntakeFieldText_fieldRequired, false));
        String lengths = values.getString(R.styleable.IntakeFieldText_fieldLengths);
        // Absent or empty lengths leave the field's options untouched.
        if (!TextUtils.isEmpty(lengths)) {
            String[] parts = lengths.split(",");
            Integer[] options = new Integer[parts.length];
            for (int i = 0; i < parts.length; i++) {
                // Each comma-separated piece is trimmed, so "8, 10" gives {8, 10}; a piece that is
                // not a whole number throws NumberFormatException during inflation.
                options[i] = Integer.valueOf(parts[i].trim());
            }
            field.setOptions(options);
        }
        values.recycle();
    }

    /**
     * Returns the held object itself, so changes made to it are seen by this view.
     */
    public IntakeFormField getField() {
        return field;
    }

    /**
     * Replaces the XML-derived field wholesale; nothing of the old one is merged.
     */
    public void setField(IntakeFormField field) {
        this.field = field;
    }
}
