/*
 * Immutable pairing of a merchant and a product, both kept as the same references passed to the
 * constructor.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;

/**
 * One card in the buying cart and the merchant it is from.
 */
public class DispositionCartItem {
    private final SaveyaMerchant merchant;
    private final SaveyaProduct product;

    /**
     * Neither argument is checked, so a null merchant or product is stored and later returned as
     * null.
     */
    public DispositionCartItem(SaveyaMerchant merchant, SaveyaProduct product) {
        this.merchant = merchant;
        this.product = product;
    }

    public SaveyaMerchant getMerchant() {
        return merchant;
    }

    public SaveyaProduct getProduct() {
        return product;
    }
}
