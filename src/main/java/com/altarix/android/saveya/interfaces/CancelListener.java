/*
 * EditBillingDialog casts its host activity to this type when No is pressed.
 */
package com.altarix.android.saveya.interfaces;

/**
 * Host of EditBillingDialog: told when the user keeps the stored card.
 */
public interface CancelListener {

    void onEditCancelled();
}
