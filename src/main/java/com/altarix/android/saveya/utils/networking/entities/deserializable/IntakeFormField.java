/*
 * Describes one form field: its label, its name, whether it is required, and an optional Integer
 * array of options. The options array is stored and returned by reference and stays null unless
 * set; required defaults to false.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class IntakeFormField {
    private String fieldLabel;
    private String fieldName;
    private boolean required;
    private Integer[] options;

    public void setOptions(Integer[] options) {
        this.options = options;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }


    public Integer[] getOptions() {
        return options;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }
}
