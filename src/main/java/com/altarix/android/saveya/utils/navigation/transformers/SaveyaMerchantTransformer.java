/*
 * Builds a SaveyaMerchant from a merchant id, name and logo URL, and derives its stock-levels URL
 * from that same id through UrlGenerator, so callers need not build that URL themselves.
 */
package com.altarix.android.saveya.utils.navigation.transformers;

import com.altarix.android.saveya.utils.networking.UrlGenerator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;

public class SaveyaMerchantTransformer {
    public static SaveyaMerchant create(String merchantId, String name, String logoUrl) {
        SaveyaMerchant saveyaMerchant = new SaveyaMerchant();
        saveyaMerchant.setId(merchantId);
        saveyaMerchant.setName(name);
        saveyaMerchant.setLogoUrl(logoUrl);
        saveyaMerchant.setStockLevelsUrl(UrlGenerator.stockLevelsUrl(merchantId));

        return saveyaMerchant;
    }

}
