/*
 * Holds a login reply as plain fields: identity strings, two tokens with their expiries, a long
 * set of link strings and five flags. Every setter stores its value unchanged, and every getter
 * returns it unchanged. The class does no parsing, checking or defaulting beyond Java's own:
 * strings start null and booleans start false. A field that the reply fills but nothing sets stays
 * at that default.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The reply to a user login: the consumer, its tokens and the links of every call the session
 * makes. AuthenticationStateFacade stores what the managers read.
 */
public class UserLoginData {
    /**
     * The identity fields are separate strings. fullName is stored whole and is not split into
     * first and last names.
     */
    private String phone;
    private String fullName;
    private String username;
    private String consumerId;
    /**
     * The four token fields match those of RefreshData by name and type, so both objects can be
     * read the same way.
     */
    private String accessToken;
    /**
     * The expiry text is kept exactly as received; nothing here parses it or compares it with the
     * clock.
     */
    private String accessTokenExpires;
    private String refreshToken;
    private String refreshTokenExpires;
    /**
     * From here on, the link fields are stored as complete strings. The class neither builds nor
     * validates them, so a link that was never set stays null and its getter returns null.
     */
    private String refreshUrl;
    private String consumerUrl;
    private String postOrderUrl;
    /**
     * Independent of postOrderUrl; setting one never changes the other.
     */
    private String postOrderByTargetAmountUrl;
    private String merchantsAvailableForVirtualIntakeUrl;
    private String preferencesUrl;
    private String sellCycleUrl;
    private String createTicketUrl;
    private String merchantsAvailableForUploadUrl;
    /**
     * The get and save billing links are separate fields. The first one's getter is called
     * getGetBillingDataUrl because the field name itself begins with "get".
     */
    private String getBillingDataUrl;
    private String saveBillingDataUrl;
    /**
     * The consumer and the seller each have their own public key link, sellerPublicKeyUrl being
     * the other; one is never filled from the other.
     */
    private String consumerPublicKeyUrl;
    private String merchantsSearchUrl;
    private String intakeCodesUrl;
    /**
     * The reject and accept links for intake codes are separate fields beside intakeCodesUrl, each
     * set on its own.
     */
    private String rejectIntakeCodesUrl;
    private String acceptIntakeCodesUrl;
    private String consumerOrdersUrl;
    private String consumerMerchantsOrdersUrl;
    private String sellerUrl;
    private String sellerAcquisitionBatchUrl;
    /**
     * Unlike its neighbours, this is an id, not a link. getSellerId returns it as stored.
     */
    private String sellerId;
    private String sellerPaypalDataUrl;
    private String sellerPublicKeyUrl;
    private String sellerAchDataUrl;
    private String payeeAcquisitionBatchesUrl;
    private String consumerProfileUrl;
    /**
     * The phone verification link and its code link are separate fields; setting one leaves the
     * other null.
     */
    private String phoneVerificationUrl;
    private String phoneVerificationCodeUrl;
    private String emailVerificationUrl;
    private String consumerVerificationUrl;
    private String emailVerificationHashUrl;
    /**
     * The flags are primitive and default to false, so a reply that never sets one reads as false.
     * For example, isPhoneVerified is false until setPhoneVerified(true) is called.
     */
    private boolean forcePasswordUpdate;
    private boolean emailVerified;
    private boolean phoneVerified;
    private boolean hasWallet;
    private boolean highSellLimit;

    /**
     * Stores whatever it is given, null included, with no trimming or format check.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the full name as one string, exactly as stored.
     */
    public String getFullName() {
        return fullName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Null until setAccessToken is called.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessTokenExpires(String accessTokenExpires) {
        this.accessTokenExpires = accessTokenExpires;
    }

    public String getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshTokenExpires(String refreshTokenExpires) {
        this.refreshTokenExpires = refreshTokenExpires;
    }

    public String getRefreshTokenExpires() {
        return refreshTokenExpires;
    }

    public void setRefreshUrl(String refreshUrl) {
        this.refreshUrl = refreshUrl;
    }

    public void setConsumerUrl(String consumerUrl) {
        this.consumerUrl = consumerUrl;
    }

    public String getConsumerUrl() {
        return consumerUrl;
    }

    public void setPostOrderUrl(String postOrderUrl) {
        this.postOrderUrl = postOrderUrl;
    }

    public String getPostOrderUrl() {
        return postOrderUrl;
    }

    public void setPostOrderByTargetAmountUrl(String postOrderByTargetAmountUrl) {
        this.postOrderByTargetAmountUrl = postOrderByTargetAmountUrl;
    }

    public void setMerchantsAvailableForVirtualIntakeUrl(String merchantsAvailableForVirtualIntakeUrl) {
        this.merchantsAvailableForVirtualIntakeUrl = merchantsAvailableForVirtualIntakeUrl;
    }

    public String getMerchantsAvailableForVirtualIntakeUrl() {
        return merchantsAvailableForVirtualIntakeUrl;
    }

    public void setPreferencesUrl(String preferencesUrl) {
        this.preferencesUrl = preferencesUrl;
    }

    public void setSellCycleUrl(String sellCycleUrl) {
        this.sellCycleUrl = sellCycleUrl;
    }

    public void setCreateTicketUrl(String createTicketUrl) {
        this.createTicketUrl = createTicketUrl;
    }

    public String getCreateTicketUrl() {
        return createTicketUrl;
    }

    public void setMerchantsAvailableForUploadUrl(String merchantsAvailableForUploadUrl) {
        this.merchantsAvailableForUploadUrl = merchantsAvailableForUploadUrl;
    }

    public String getMerchantsAvailableForUploadUrl() {
        return merchantsAvailableForUploadUrl;
    }

    public void setGetBillingDataUrl(String getBillingDataUrl) {
        this.getBillingDataUrl = getBillingDataUrl;
    }

    /**
     * Returns the billing data link as stored, or null if it was never set.
     */
    public String getGetBillingDataUrl() {
        return getBillingDataUrl;
    }

    public void setSaveBillingDataUrl(String saveBillingDataUrl) {
        this.saveBillingDataUrl = saveBillingDataUrl;
    }

    public String getSaveBillingDataUrl() {
        return saveBillingDataUrl;
    }

    public void setConsumerPublicKeyUrl(String consumerPublicKeyUrl) {
        this.consumerPublicKeyUrl = consumerPublicKeyUrl;
    }

    public String getConsumerPublicKeyUrl() {
        return consumerPublicKeyUrl;
    }

    public void setMerchantsSearchUrl(String merchantsSearchUrl) {
        this.merchantsSearchUrl = merchantsSearchUrl;
    }

    public void setIntakeCodesUrl(String intakeCodesUrl) {
        this.intakeCodesUrl = intakeCodesUrl;
    }

    public void setRejectIntakeCodesUrl(String rejectIntakeCodesUrl) {
        this.rejectIntakeCodesUrl = rejectIntakeCodesUrl;
    }

    public void setAcceptIntakeCodesUrl(String acceptIntakeCodesUrl) {
        this.acceptIntakeCodesUrl = acceptIntakeCodesUrl;
    }

    public void setConsumerOrdersUrl(String consumerOrdersUrl) {
        this.consumerOrdersUrl = consumerOrdersUrl;
    }

    public String getConsumerOrdersUrl() {
        return consumerOrdersUrl;
    }

    public void setConsumerMerchantsOrdersUrl(String consumerMerchantsOrdersUrl) {
        this.consumerMerchantsOrdersUrl = consumerMerchantsOrdersUrl;
    }

    public String getConsumerMerchantsOrdersUrl() {
        return consumerMerchantsOrdersUrl;
    }

    public void setSellerUrl(String sellerUrl) {
        this.sellerUrl = sellerUrl;
    }

    public String getSellerUrl() {
        return sellerUrl;
    }

    public void setSellerAcquisitionBatchUrl(String sellerAcquisitionBatchUrl) {
        this.sellerAcquisitionBatchUrl = sellerAcquisitionBatchUrl;
    }

    public String getSellerAcquisitionBatchUrl() {
        return sellerAcquisitionBatchUrl;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Returns the seller id as stored, or null if it was never set.
     */
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerPaypalDataUrl(String sellerPaypalDataUrl) {
        this.sellerPaypalDataUrl = sellerPaypalDataUrl;
    }

    public String getSellerPaypalDataUrl() {
        return sellerPaypalDataUrl;
    }

    public void setSellerPublicKeyUrl(String sellerPublicKeyUrl) {
        this.sellerPublicKeyUrl = sellerPublicKeyUrl;
    }

    public String getSellerPublicKeyUrl() {
        return sellerPublicKeyUrl;
    }

    public void setSellerAchDataUrl(String sellerAchDataUrl) {
        this.sellerAchDataUrl = sellerAchDataUrl;
    }

    public String getSellerAchDataUrl() {
        return sellerAchDataUrl;
    }

    public void setPayeeAcquisitionBatchesUrl(String payeeAcquisitionBatchesUrl) {
        this.payeeAcquisitionBatchesUrl = payeeAcquisitionBatchesUrl;
    }

    public String getPayeeAcquisitionBatchesUrl() {
        return payeeAcquisitionBatchesUrl;
    }

    public void setConsumerProfileUrl(String consumerProfileUrl) {
        this.consumerProfileUrl = consumerProfileUrl;
    }

    public String getConsumerProfileUrl() {
        return consumerProfileUrl;
    }

    public void setPhoneVerificationUrl(String phoneVerificationUrl) {
        this.phoneVerificationUrl = phoneVerificationUrl;
    }

    public String getPhoneVerificationUrl() {
        return phoneVerificationUrl;
    }

    public void setPhoneVerificationCodeUrl(String phoneVerificationCodeUrl) {
        this.phoneVerificationCodeUrl = phoneVerificationCodeUrl;
    }

    public String getPhoneVerificationCodeUrl() {
        return phoneVerificationCodeUrl;
    }

    public void setEmailVerificationUrl(String emailVerificationUrl) {
        this.emailVerificationUrl = emailVerificationUrl;
    }

    public String getEmailVerificationUrl() {
        return emailVerificationUrl;
    }

    public void setConsumerVerificationUrl(String consumerVerificationUrl) {
        this.consumerVerificationUrl = consumerVerificationUrl;
    }

    public void setEmailVerificationHashUrl(String emailVerificationHashUrl) {
        this.emailVerificationHashUrl = emailVerificationHashUrl;
    }

    public String getEmailVerificationHashUrl() {
        return emailVerificationHashUrl;
    }

    public void setForcePasswordUpdate(boolean forcePasswordUpdate) {
        this.forcePasswordUpdate = forcePasswordUpdate;
    }

    /**
     * False unless setForcePasswordUpdate(true) was called.
     */
    public boolean isForcePasswordUpdate() {
        return forcePasswordUpdate;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setHasWallet(boolean hasWallet) {
        this.hasWallet = hasWallet;
    }

    public void setHighSellLimit(boolean highSellLimit) {
        this.highSellLimit = highSellLimit;
    }

    /**
     * Follows the same default as the other flags: false until set to true.
     */
    public boolean isHighSellLimit() {
        return highSellLimit;
    }
}
