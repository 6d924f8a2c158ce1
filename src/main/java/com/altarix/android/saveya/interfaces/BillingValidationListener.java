/*
 * EditBillingDialog casts its host activity to this type and calls clearBillingFields when the
 * user answers yes.
 */
package com.altarix.android.saveya.interfaces;

/**
 * The billing screen as its form widgets see it: whether a stored card is shown, and clearing it
 * to enter a new one.
 */
public interface BillingValidationListener {

    boolean hasLoadedUserData();

    void clearBillingFields();
}
