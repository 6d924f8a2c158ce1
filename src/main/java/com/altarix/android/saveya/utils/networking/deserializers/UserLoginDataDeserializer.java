/*
 * Parses a login response into a UserLoginData holding the access and refresh tokens with their
 * expiry, the consumer's profile fields and link hrefs. Those links come from the top-level,
 * consumer and seller _links objects. Most parts are required and a missing one throws. The seller
 * id, several seller links, the email-verification-hash link, the verification flags, the wallet
 * flag and the high-sell-limit flag are set only when their data is present. readExpires and
 * applyVerifications handle two of these optional cases.
 */
package com.altarix.android.saveya.utils.networking.deserializers;

import android.util.Log;

import com.altarix.android.saveya.utils.networking.entities.deserializable.UserLoginData;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class UserLoginDataDeserializer implements JsonDeserializer {

    public UserLoginDataDeserializer() {
    }

    /**
     * Returns the expires text, or null when the key is missing or JSON null, so a refresh token
     * without an expiry still parses.
     */
    private String readExpires(JsonObject object) {
        String toRet;
        if (object.has("expires") && !object.get("expires").isJsonNull()) {
            toRet = object.get("expires").getAsString();
        } else {
            toRet = null;
        }
        return toRet;
    }

    /**
     * Sets a verified flag only when that verification object exists and has a non-null
     * date_completed. It never sets a flag to false, so an unverified flag keeps whatever
     * UserLoginData starts with.
     */
    private void applyVerifications(UserLoginData userLoginData, JsonObject consumerVerification) {
        JsonObject verification;

        if (consumerVerification.has("email_verification") && !consumerVerification.get("email_verification").isJsonNull()) {
            verification = consumerVerification.get("email_verification").getAsJsonObject();
            if (verification.has("date_completed") && !verification.get("date_completed").isJsonNull()) {
                userLoginData.setEmailVerified(true);
            }
        }
        if (consumerVerification.has("phone_verification") && !consumerVerification.get("phone_verification").isJsonNull()) {
            verification = consumerVerification.get("phone_verification").getAsJsonObject();
            if (verification.has("date_completed") && !verification.get("date_completed").isJsonNull()) {
                userLoginData.setPhoneVerified(true);
            }
        }
    }

    public UserLoginData parseLoginData(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        UserLoginData data = new UserLoginData();
        JsonObject JObject = json.getAsJsonObject();

        JsonObject altObj = null;

        // The nesting is fixed: tokens and _links sit at the top, consumer under _embedded, and
        // seller under consumer._embedded. Each step calls get(...).getAsJsonObject(), so any
        // missing level throws before any field is filled in.
        JsonObject accessTokenObj = JObject.get("access_token").getAsJsonObject();
        JsonObject refreshTokenObj = JObject.get("refresh_token").getAsJsonObject();
        JsonObject consumerObj = JObject.get("_embedded").getAsJsonObject().get("consumer").getAsJsonObject();
        JsonObject consumerLinks = consumerObj.getAsJsonObject().get("_links").getAsJsonObject();
        JsonObject sellerObj = consumerObj.get("_embedded").getAsJsonObject().get("seller").getAsJsonObject();
        JsonObject sellerLinks = sellerObj.get("_links").getAsJsonObject();
        JsonObject linksObj = JObject.get("_links").getAsJsonObject();

        data.setPhone(consumerObj.get("phone").getAsString());
        data.setForcePasswordUpdate(consumerObj.get("force_password_update").getAsBoolean());
        // First and last name are joined with one space, so "Jane" and "Doe" give "Jane Doe".
        data.setFullName(consumerObj.get("first_name").getAsString() + " " + consumerObj.get("last_name").getAsString());
        data.setUsername(consumerObj.get("username").getAsString());
        data.setConsumerId(consumerObj.getAsJsonObject().get("id").getAsString());
        // Fill in access token
        data.setAccessToken(accessTokenObj.get("id").getAsString());
        // The access token's expires is required, unlike the refresh token's: a missing or
        // JSON-null value throws here.
        data.setAccessTokenExpires(accessTokenObj.get("expires").getAsString());

        // Fill in refresh token
        data.setRefreshToken(refreshTokenObj.get("id").getAsString());
        // The refresh expiry may be null when the response omits it.
        data.setRefreshTokenExpires(readExpires(refreshTokenObj));

        //Fill in main links
        data.setRefreshUrl(linksObj.get("refresh").getAsJsonObject().get("href").getAsString());
        data.setConsumerUrl(linksObj.get("consumer").getAsJsonObject().get("href").getAsString());

        //Fill in all links
        data.setPostOrderUrl(consumerLinks.get("post_order").getAsJsonObject().get("href").getAsString());
        data.setPostOrderByTargetAmountUrl(consumerLinks.get("post_order_by_target_amount").getAsJsonObject().get("href").getAsString());
        data.setMerchantsAvailableForVirtualIntakeUrl(consumerLinks.get("merchants_available_for_virtual_intake").getAsJsonObject().get("href").getAsString());
        data.setPreferencesUrl(consumerLinks.get("preferences").getAsJsonObject().get("href").getAsString());
        data.setSellCycleUrl(consumerLinks.get("sell_cycle").getAsJsonObject().get("href").getAsString());
        data.setCreateTicketUrl(consumerLinks.get("create_ticket").getAsJsonObject().get("href").getAsString());
        data.setMerchantsAvailableForUploadUrl(consumerLinks.get("merchants_available_for_upload").getAsJsonObject().get("href").getAsString());
        data.setGetBillingDataUrl(consumerLinks.get("get_billing_data").getAsJsonObject().get("href").getAsString());
        data.setSaveBillingDataUrl(consumerLinks.get("save_billing_data").getAsJsonObject().get("href").getAsString());
        data.setConsumerPublicKeyUrl(consumerLinks.get("get_new_public_key").getAsJsonObject().get("href").getAsString());
        data.setMerchantsSearchUrl(consumerLinks.get("get_consumers_merchants_search").getAsJsonObject().get("href").getAsString());
        data.setIntakeCodesUrl(consumerLinks.get("get_consumer_intake_codes").getAsJsonObject().get("href").getAsString());
        data.setRejectIntakeCodesUrl(consumerLinks.get("post_consumer_intake_codes_reject").getAsJsonObject().get("href").getAsString());
        data.setAcceptIntakeCodesUrl(consumerLinks.get("post_consumer_intake_codes_accept").getAsJsonObject().get("href").getAsString());
        data.setConsumerOrdersUrl(consumerLinks.get("get_consumer_orders").getAsJsonObject().get("href").getAsString());
        data.setConsumerMerchantsOrdersUrl(consumerLinks.get("get_consumer_merchants_orders").getAsJsonObject().get("href").getAsString());

        // The seller's own link and its acquisition batch link are required; the seller fields
        // after them are optional.
        data.setSellerUrl(sellerLinks.get("self").getAsJsonObject().get("href").getAsString());
        data.setSellerAcquisitionBatchUrl(sellerLinks.get("seller_acquisition_batch").getAsJsonObject().get("href").getAsString());

        // Without a non-null id, the seller id keeps its default.
        if (sellerObj.has("id") && !sellerObj.get("id").isJsonNull()) {
            data.setSellerId(sellerObj.get("id").getAsString());
        }


        // The PayPal, public-key, ACH and payee-batch seller links are each copied only when their
        // key exists and is not JSON null. An absent link leaves its field unset.
        if (sellerLinks.has("seller_paypal_data") && !sellerLinks.get("seller_paypal_data").isJsonNull()) {
            data.setSellerPaypalDataUrl(sellerLinks.get("seller_paypal_data").getAsJsonObject().get("href").getAsString());
        }

        if (sellerLinks.has("get_new_public_key") && !sellerLinks.get("get_new_public_key").isJsonNull()) {
            data.setSellerPublicKeyUrl(sellerLinks.get("get_new_public_key").getAsJsonObject().get("href").getAsString());
        }

        if (sellerLinks.has("seller_ach_data") && !sellerLinks.get("seller_ach_data").isJsonNull()) {
            Log.d("Saving",sellerLinks.get("seller_ach_data").getAsJsonObject().get("href").getAsString());
            data.setSellerAchDataUrl(sellerLinks.get("seller_ach_data").getAsJsonObject().get("href").getAsString());
        }

        if (sellerLinks.has("payee_acquisition_batches") && !sellerLinks.get("payee_acquisition_batches").isJsonNull()) {
            data.setPayeeAcquisitionBatchesUrl(sellerLinks.get("payee_acquisition_batches").getAsJsonObject().get("href").getAsString());
        }

        // These five profile and verification links are required.
        data.setConsumerProfileUrl(consumerLinks.get("consumer_profile").getAsJsonObject().get("href").getAsString());
        data.setPhoneVerificationUrl(consumerLinks.get("consumer_phone_verification").getAsJsonObject().get("href").getAsString());
        data.setPhoneVerificationCodeUrl(consumerLinks.get("consumer_phone_verification_code").getAsJsonObject().get("href").getAsString());
        data.setEmailVerificationUrl(consumerLinks.get("consumer_email_verification").getAsJsonObject().get("href").getAsString());
        data.setConsumerVerificationUrl(consumerLinks.get("consumer_verification").getAsJsonObject().get("href").getAsString());
        // The hash link is checked more strictly than the others: the entry must be an object and
        // its href a primitive, otherwise nothing is set.
        if (consumerLinks.has("consumer_email_verification_hash") && consumerLinks.get("consumer_email_verification_hash").isJsonObject()) {
            altObj = consumerLinks.get("consumer_email_verification_hash").getAsJsonObject();
            if (altObj.has("href") && altObj.get("href").isJsonPrimitive()) {
                data.setEmailVerificationHashUrl(altObj.get("href").getAsString());
            }
        }

        // Only the first element of consumer_verification is read, and an empty array makes get(0)
        // throw.
        if (consumerObj.has("consumer_verification") && !consumerObj.get("consumer_verification").isJsonNull()) {
            JsonArray consumerVerificationArray = consumerObj.get("consumer_verification").getAsJsonArray();
            JsonObject consumerVerification = consumerVerificationArray.get(0).getAsJsonObject();
            applyVerifications(data, consumerVerification);
        }

        // Any non-null wallet_id marks the user as having a wallet; the id itself is not stored.
        if (sellerObj.has("wallet_id") && !sellerObj.get("wallet_id").isJsonNull()) {
            data.setHasWallet(true);
        }

        if (sellerObj.has("sell_limit") && sellerObj.get("sell_limit").isJsonPrimitive()) {
            // ROUND_UNNECESSARY throws ArithmeticException if the optional sell_limit has more
            // than two fractional digits.
            BigDecimal sellLimit = sellerObj.get("sell_limit").getAsBigDecimal().setScale(2, BigDecimal.ROUND_UNNECESSARY);

            // compareTo returns 1 only when the limit is strictly above 300, so 300.00 is not high
            // and 300.01 is.
            if (sellLimit.compareTo(new BigDecimal(300)) == 1) {
                data.setHighSellLimit(true);
            }
        }

        return data;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseLoginData(json, typeOfT, context);
    }
}
