package com.altarix.android.saveya.utils.networking;

/**
 * Builds API URLs by substituting IDs into fixed templates. Arguments are inserted as given,
 * without URL encoding, so a null id becomes the text null.
 */
public class UrlGenerator {
    public static String stockLevelsUrl(String id) {
        return String.format("https://api.service.example/merchants/%s/stock-levels", id);
    }

    public static String consumerCodesUrlForMerchant(String id, String merchantId) {
        return String.format("https://api.service.example/consumers/%s/codes?merchant=%s", id, merchantId);
    }

    public static String consumerCodesUrl(String id) {
        return String.format("https://api.service.example/consumers/%s/codes", id);
    }
}
