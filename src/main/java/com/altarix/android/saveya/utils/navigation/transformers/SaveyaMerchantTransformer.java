package com.altarix.android.saveya.utils.navigation.transformers;

import com.altarix.android.saveya.utils.networking.UrlGenerator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;

public class SaveyaMerchantTransformer {
    /**
     * Builds a merchant from plain strings. No argument is checked here, and the first argument is
     * used twice.
     */
    public static SaveyaMerchant create(String name, String merchantId, String address) {
        SaveyaMerchant saveyaMerchant = new SaveyaMerchant();
        saveyaMerchant.setId(name);
        saveyaMerchant.setName(merchantId);
        saveyaMerchant.setStreet(address);
        saveyaMerchant.setCity(UrlGenerator.stockLevelsUrl(name));

        return saveyaMerchant;
    }

}
