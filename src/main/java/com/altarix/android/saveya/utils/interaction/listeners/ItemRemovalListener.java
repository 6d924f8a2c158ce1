/*
 * A single-method callback: implementations receive the row view and its SaveyaProduct in one
 * call.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import android.view.View;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;

/**
 * Told when a card is taken out of a stock list, with the row it was shown in.
 */
public interface ItemRemovalListener {

    void onItemRemoved(View view, SaveyaProduct product);
}
