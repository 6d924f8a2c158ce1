/*
 * Turns a wallet JSON response into a Wallet whose entries group payment codes by merchant id.
 * Gson calls deserialize, which hands off to parseWallet; that reads the _embedded.items array,
 * and parseEntries walks each item. For every item, parseEntries builds a merchant with
 * parseMerchant and a code with parseCode, then drops the code if it is hidden or files it under
 * its merchant. Required fields are read without checks, so when one is absent or JSON null the
 * whole wallet fails with an exception rather than skipping that item.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.Wallet;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletEntry;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.WalletMerchant;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class WalletDeserializer implements JsonDeserializer {

    private Wallet parseEntries(JsonArray entries) {
        Wallet wallet = new Wallet();

        // Items are handled in array order. For example, items for merchants A, B, A (hidden) and
        // A give two entries: A with two codes and B with one.
        for (int i = 0; i < entries.size(); i++) {
            JsonObject currentEntry = entries.get(i).getAsJsonObject();

            // The merchant is parsed before the hidden check, so even a hidden item needs a
            // complete merchant block or the parse fails.
            WalletMerchant merchant = parseMerchant(currentEntry);
            WalletCode code = parseCode(currentEntry);

            // hidden codes are skipped
            if(code == null) {
                continue;
            }

            // The key is the merchant's id, not its display name. Two merchants with the same
            // display name stay separate.
            if (wallet.getEntries().containsKey(merchant.getId())) {
                // The code is added to the entry already held for this merchant id, and that entry
                // is stored back under the same key.
                WalletEntry prevEntry = (WalletEntry) wallet.getEntries().get(merchant.getId());
                prevEntry.addCode(code);
                wallet.putEntry(merchant.getId(), prevEntry);
            } else {
                // The first code seen for a merchant id creates the entry, and the merchant parsed
                // from that item is kept as the entry's merchant.
                WalletEntry newEntry = new WalletEntry().setMerchant(merchant).addCode(code);
                wallet.putEntry(merchant.getId(), newEntry);
            }
        }

        return wallet;
    }

    private WalletMerchant parseMerchant(JsonObject jsonEntry) {
        WalletMerchant merchant = new WalletMerchant();
        // The merchant object, name, id, logo_url and _links.stock_levels.href are all required. A
        // missing or null value for any of them throws.
        JsonObject merchantData = jsonEntry.get("merchant").getAsJsonObject();
        merchant.setDisplayName(merchantData.get("name").getAsString());
        merchant.setId(merchantData.get("id").getAsString());
        merchant.setLogoUrl(merchantData.get("logo_url").getAsString());
        merchant.setStockLevelsUrl(merchantData.get("_links").getAsJsonObject().get("stock_levels").getAsJsonObject().get("href").getAsString());
        // The balance check URL and phone are optional. When either is absent or JSON null, its
        // setter is not called and the merchant keeps its default.
        if (merchantData.has("balance_check_url") && !merchantData.get("balance_check_url").isJsonNull()) {
            merchant.setBalanceCheckUrl(merchantData.get("balance_check_url").getAsString());
        }if (merchantData.has("balance_check_phone") && !merchantData.get("balance_check_phone").isJsonNull()) {
            merchant.setBalanceCheckPhone(merchantData.get("balance_check_phone").getAsString());
        }

        return merchant;
    }

    /**
     * Returns null when is_hidden is true, and parseEntries drops such items. "status" is required
     * and is stored through setStatus before the hidden check.
     */
    private WalletCode parseCode(JsonObject jsonEntry) {
        WalletCode code = new WalletCode();
        code.setStatus(jsonEntry.get("status").getAsString());
        if (jsonEntry.has("is_hidden") && !jsonEntry.get("is_hidden").isJsonNull()) {
            if (jsonEntry.get("is_hidden").getAsBoolean()) {
                code = null;
                return code;
            }
        }
        // Only the status "available" reads the nested "code" object, which is then required. Any
        // other status reads just the top-level "balance", which is then required.
        if(code.getStatus().equals("available")) {
            JsonObject codeJson = jsonEntry.get("code").getAsJsonObject();
            if (codeJson.has("plaintext_account_number") && !codeJson.get("plaintext_account_number").isJsonNull()) {
                code.setAccountNumber(codeJson.get("plaintext_account_number").getAsString());
            }
            if (codeJson.has("plaintext_pin_number") && !codeJson.get("plaintext_pin_number").isJsonNull()) {
                code.setPin(codeJson.get("plaintext_pin_number").getAsString());
            }
            if (codeJson.has("last_known_balance") && !codeJson.get("last_known_balance").isJsonNull()) {
                code.setBalance(codeJson.get("last_known_balance").getAsString());
            }
            if (codeJson.has("encoding") && !codeJson.get("encoding").isJsonNull()) {
                code.setEncoding(codeJson.get("encoding").getAsString());
            }
            if (codeJson.has("barcode") && !codeJson.get("barcode").isJsonNull()) {
                code.setBarcode(codeJson.get("barcode").getAsString());
            }
            if (codeJson.has("balance_verification_date") && !codeJson.get("balance_verification_date").isJsonNull()) {
                code.setBalanceVerificationDate(codeJson.get("balance_verification_date").getAsString());
            }
            // _links and _embedded are used only when they are JSON objects, so any other value is
            // ignored instead of throwing.
            if (codeJson.has("_links") && codeJson.get("_links").isJsonObject()) {
                JsonObject linksJson = codeJson.get("_links").getAsJsonObject();
                if (linksJson.has("balance_inquiry") && linksJson.get("balance_inquiry").isJsonObject()) {
                    // When balance_inquiry is an object, it must carry an href.
                    code.setBalanceInquiryUrl(linksJson.get("balance_inquiry").getAsJsonObject().get("href").getAsString());

                }
                // This link is checked only for presence and non-null, so when present it must be
                // an object with an href.
                if (linksJson.has("put_consumer_code_hidden") && !linksJson.get("put_consumer_code_hidden").isJsonNull()) {
                    code.setHideUrl(linksJson.get("put_consumer_code_hidden").getAsJsonObject().get("href").getAsString());
                }
            }
            if (codeJson.has("_embedded") && codeJson.get("_embedded").isJsonObject()) {
                JsonObject embeddedJson = codeJson.get("_embedded").getAsJsonObject();
                if (embeddedJson.has("in_progress_balance_inquiries") && !embeddedJson.get("in_progress_balance_inquiries").isJsonNull()) {
                    code.setBalanceInquiryInProgress(embeddedJson.get("in_progress_balance_inquiries").getAsBoolean());
                }
                if (embeddedJson.has("is_consumer_uploaded") && !embeddedJson.get("is_consumer_uploaded").isJsonNull()) {
                    code.setConsumerUploaded(embeddedJson.get("is_consumer_uploaded").getAsBoolean());
                }
                if (embeddedJson.has("latest_balance_inquiry_successful") && !embeddedJson.get("latest_balance_inquiry_successful").isJsonNull()) {
                    code.setLatestBalanceInquirySuccessful(embeddedJson.get("latest_balance_inquiry_successful").getAsBoolean());
                }
            }
        } else {
            // Codes that are not available get only a balance string and no account number, PIN,
            // barcode or links.
            code.setBalance(jsonEntry.get("balance").getAsString());
        }
        // date_purchased is optional and is read for every status.
        if (jsonEntry.has("date_purchased") && !jsonEntry.get("date_purchased").isJsonNull()) {
            code.setDatePurchased(jsonEntry.get("date_purchased").getAsString());
        }

        return code;
    }

    public Wallet parseWallet(JsonElement json, Type type, JsonDeserializationContext context) {
        // An empty items array returns an empty Wallet. A missing _embedded or items throws.
        return parseEntries(json.getAsJsonObject().get("_embedded").getAsJsonObject().get("items").getAsJsonArray());
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The raw JsonDeserializer interface makes the return type Object. The result is always
        // the Wallet built by parseWallet.
        return parseWallet(json, typeOfT, context);
    }


}
