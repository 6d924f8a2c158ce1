/*
 * Wraps MemoryOperator with the key names for three tokens: the app's own, the user's access token
 * and the refresh token. Each token is a value plus an expiry string, written together by store.
 * The has checks ask MemoryOperator whether a token is present and its expiry lies ahead.
 * isLoggedIn, needsRefresh and isSessionValid combine those checks into the states the screens
 * test. logout removes what saveLoginData writes, so LOGIN_KEYS must list every string key
 * saveLoginData stores.
 */
package com.altarix.android.saveya.utils.authentication;

import android.content.Context;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserLoginData;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's tokens and what the login told about the user, kept in MemoryOperator. A token
 * counts only with its expiry stored and still ahead.
 */
public class AuthenticationStateFacade {

    /**
     * Each token key has a matching expiry key, and store always writes the two together.
     */
    private static final String APP_TOKEN = "appAccessToken";
    private static final String APP_TOKEN_EXPIRES = "appAccessTokenExpires";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String ACCESS_TOKEN_EXPIRES = "accessTokenExpires";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String REFRESH_TOKEN_EXPIRES = "refreshTokenExpires";

    /**
     * The keys a login stores besides the tokens; a logout removes them with the tokens.
     */
    private static final String[] LOGIN_KEYS = {"userId", "name", "username", "consumerPhoneNumber",
            "sellerId", "getConsumerUrl", "userData", "postBillingDataUrl", "publicKeyBilling",
            "publicKeyAcquisition", "sellerUrl", "sellerAcquisitionBatchUrl", "sellerPaypalDataUrl",
            "sellerAchDataUrl", "getSoldHistoryDate", "consumerProfileUrl", "consumerProfileVerify",
            "consumerPhoneVerifyCode", "consumerEmailVerifyUrl", "consumerEmailVerificationHashUrl",
            "userOrder", "getConsumerDateOrders", "getConsumerMerchantOrders", "userIntakeMerchants",
            "uploadMerchantsAvailableUrl", "createJiraTicket"};

    /**
     * The only state here; every read and write goes through it.
     */
    private final MemoryOperator memoryOperator;

    public AuthenticationStateFacade(Context context, MemoryOperator memoryOperator) {
        this.memoryOperator = memoryOperator;
    }

    public boolean hasAppAccessToken() {
        // The expiry key comes first and then the token key, in hasValuesAndValidDate's parameter
        // order.
        return memoryOperator.hasValuesAndValidDate(APP_TOKEN_EXPIRES, APP_TOKEN);
    }

    public void saveAppAccessToken(String token, String expires) {
        store(APP_TOKEN, token, APP_TOKEN_EXPIRES, expires);
    }

    public String getAppAccessToken() {
        return memoryOperator.getString(APP_TOKEN);
    }

    /**
     * A user token that has not expired.
     */
    public boolean hasAccessToken() {
        return memoryOperator.hasValuesAndValidDate(ACCESS_TOKEN_EXPIRES, ACCESS_TOKEN);
    }

    public void saveAccessToken(String token, String expires) {
        store(ACCESS_TOKEN, token, ACCESS_TOKEN_EXPIRES, expires);
    }

    public String getAccessToken() {
        return memoryOperator.getString(ACCESS_TOKEN);
    }

    public boolean hasValidRefreshToken() {
        return memoryOperator.hasValuesAndValidDate(REFRESH_TOKEN_EXPIRES, REFRESH_TOKEN);
    }

    public void saveRefreshToken(String token, String expires) {
        store(REFRESH_TOKEN, token, REFRESH_TOKEN_EXPIRES, expires);
    }

    public String getRefreshToken() {
        return memoryOperator.getString(REFRESH_TOKEN);
    }

    /**
     * Signed in, with a user token that can be sent as it is.
     */
    public boolean isLoggedIn() {
        // False when only the refresh token is still good; needsRefresh covers that case.
        return hasAccessToken();
    }

    /**
     * Signed in, but the user token has expired and the refresh token can renew it.
     */
    public boolean needsRefresh() {
        // With an expired access token and a refresh expiry still ahead, this gives true. It gives
        // false when both have expired, which means a new login, and also when the access token is
        // still good.
        return !hasAccessToken() && hasValidRefreshToken();
    }

    /**
     * Not signed in, but the app's own session is still good.
     */
    public boolean isSessionValid() {
        // Checks only the app token and ignores the user's tokens.
        return hasAppAccessToken();
    }

    /**
     * Marks that the event happened, under its own name.
     */
    public void logEvent(String event) {
        // Stored as a flag under the event's own name, so the name must not match another key such
        // as "bulkSeller". An event never logged reads as false.
        memoryOperator.putBoolean(event, true);
    }

    public String getUserId() {
        return memoryOperator.getString("userId");
    }

    /**
     * Stores the tokens and, under the keys the managers read, the user, the links and the
     * verification flags of a login.
     */
    public void saveLoginData(UserLoginData data) {
        // The tokens go in through store first; the other strings then follow in one putAll.
        saveAccessToken(data.getAccessToken(), data.getAccessTokenExpires());
        saveRefreshToken(data.getRefreshToken(), data.getRefreshTokenExpires());
        Map<String, String> values = new HashMap<>();
        values.put("userId", data.getConsumerId());
        values.put("name", data.getFullName());
        values.put("username", data.getUsername());
        values.put("consumerPhoneNumber", data.getPhone());
        values.put("sellerId", data.getSellerId());
        values.put("getConsumerUrl", data.getConsumerUrl());
        values.put("userData", data.getGetBillingDataUrl());
        values.put("postBillingDataUrl", data.getSaveBillingDataUrl());
        values.put("publicKeyBilling", data.getConsumerPublicKeyUrl());
        values.put("publicKeyAcquisition", data.getSellerPublicKeyUrl());
        values.put("sellerUrl", data.getSellerUrl());
        values.put("sellerAcquisitionBatchUrl", data.getSellerAcquisitionBatchUrl());
        values.put("sellerPaypalDataUrl", data.getSellerPaypalDataUrl());
        values.put("sellerAchDataUrl", data.getSellerAchDataUrl());
        values.put("getSoldHistoryDate", data.getPayeeAcquisitionBatchesUrl());
        values.put("consumerProfileUrl", data.getConsumerProfileUrl());
        values.put("consumerProfileVerify", data.getPhoneVerificationUrl());
        values.put("consumerPhoneVerifyCode", data.getPhoneVerificationCodeUrl());
        values.put("consumerEmailVerifyUrl", data.getEmailVerificationUrl());
        values.put("consumerEmailVerificationHashUrl", data.getEmailVerificationHashUrl());
        values.put("userOrder", data.getPostOrderUrl());
        values.put("getConsumerDateOrders", data.getConsumerOrdersUrl());
        values.put("getConsumerMerchantOrders", data.getConsumerMerchantsOrdersUrl());
        values.put("userIntakeMerchants", data.getMerchantsAvailableForVirtualIntakeUrl());
        values.put("uploadMerchantsAvailableUrl", data.getMerchantsAvailableForUploadUrl());
        values.put("createJiraTicket", data.getCreateTicketUrl());
        memoryOperator.putAll(values);
        // The flags are written on their own, because putAll takes only string values.
        memoryOperator.putBoolean("isConsumerEmailVerified", data.isEmailVerified());
        memoryOperator.putBoolean("loginIsConsumerPhoneVerified", data.isPhoneVerified());
        memoryOperator.putBoolean("bulkSeller", data.isHighSellLimit());
        memoryOperator.putBoolean("forcePasswordUpdate", data.isForcePasswordUpdate());
    }

    /**
     * Forgets the user's tokens and everything the login stored; the app's own session stays.
     */
    public void logout() {
        // The app token keys are not in any of these lists.
        memoryOperator.removeValues(ACCESS_TOKEN, ACCESS_TOKEN_EXPIRES, REFRESH_TOKEN, REFRESH_TOKEN_EXPIRES);
        memoryOperator.removeValues(LOGIN_KEYS);
        // Removes the four flags saveLoginData writes, and also billing and listing keys it does
        // not write, so none of them carry over to the next login.
        memoryOperator.removeValues("billingDataExists", "isConsumerEmailVerified",
                "loginIsConsumerPhoneVerified", "bulkSeller", "forcePasswordUpdate", "offers", "listings");
    }

    /**
     * The token and its expiry go in one putAll, never one without the other.
     */
    private void store(String tokenKey, String token, String expiresKey, String expires) {
        Map<String, String> values = new HashMap<>();
        values.put(tokenKey, token);
        values.put(expiresKey, expires);
        memoryOperator.putAll(values);
    }
}
