package com.altarix.android.saveya.utils.networking;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.BillingAddedEvent;
import com.altarix.android.saveya.utils.analytics.NetworkException;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.interaction.entities.BillingForm;
import com.altarix.android.saveya.utils.interaction.entities.DateAndTextUtils;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PhoneVerification;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Seller;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.Wallet;
import com.altarix.android.saveya.utils.networking.entities.serializable.EmailVerifyHash;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRegister;
import com.altarix.android.saveya.utils.networking.requests.AppAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.NoAuthRequiredRequest;
import com.altarix.android.saveya.utils.networking.requests.UserAuthRequiredRequest;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 The account manager performs network operations related to accounts and wallet.
 */
public class AccountManager extends NetworkService {

    /**
     * Used only by initTrustDefender and postBillingData.
     */
    private TrustDefenderMobile trustDefender;
    /**
     * Holds the per-user urls and the stored userId that the methods read at call time. It also
     * receives the flags written by the success listeners.
     */
    private MemoryOperator preferences;

    /**
     Initialize and inject dependencies
     @param context The context for the networkService
     @param requestQueue The request queue for NetworkService
     @param preferences The preferences for local methods
     @param analytics The analytics facade for NetworkService
     @param gson The gson facade for NetworkService
     @param authState The auth state for NetworkService
     @param trustDefender The trust defender for local methods
     */
    public AccountManager(Context context, OAuthRequestQueueDecorator requestQueue, MemoryOperator preferences, AnalyticsFacade analytics, Gson gson, AuthenticationStateFacade authState, TrustDefenderMobile trustDefender) {
        super(context, requestQueue, analytics, gson, authState);
        this.trustDefender = trustDefender;
        this.preferences = preferences;
    }

    /**
     Report errors for account methods. Includes important details for "FRAUD" bad request
     @param error The error for which to report
     @param url The url for which to report
     */
    private void reportError(VolleyError error, String url) {
        // Only a response with status 400 gets the FRAUD detail. Errors with no networkResponse,
        // such as timeouts, are reported without a detail.
        NetworkException.Builder builder = new NetworkException.Builder(error, url);

        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            builder.setDetail("FRAUD");
        }

        analytics.pushException(builder.build());
    }

    /**
     Builds the json string that represents the profile data
     @param phone The updated phone number
     @param firstName The updated first name
     @param lastName The updated last name
     @return The profile as a JSON string
     */
    private String buildConsumerProfileJson(final String phone, final String firstName, final String lastName) {
        // Stays null if a put throws, and the caller then sends that null as the body. With
        // org.json, a null phone or name removes that key instead of writing a JSON null.
        String jsonData = null;
        JSONObject js = new JSONObject();

        try {
            js.put("phone", phone);
            js.put("first_name", firstName);
            js.put("last_name", lastName);
            jsonData = js.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     Builds the json object that represents the reset confirmation
     @param tokenId The token id from the reset email
     @param password The new password for the consumer
     @return The reset confirmation as a JSON object
     */
    private JSONObject buildResetConfirmationJson(String tokenId, String password) {
        // Always returns the object, even if a put failed. The catch only logs under the tag
        // "Error".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token_id", tokenId);
            jsonObject.put("password", password);
        } catch (JSONException jsonException) {
            Log.d("Error", jsonException.toString());

        }
        return jsonObject;
    }

    /**
     Builds the json object that represents the reset request
     @param username The username for which to request the reset
     @return The reset request as a JSON object
     */
    private JSONObject buildPasswordResetJson(String username) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("reset_url", "https://" + context.getString(R.string.webBaseUrl) + "/login/reset-password");
        } catch (JSONException jsonException) {
            Log.d("Error", jsonException.toString());
        }
        return jsonObject;
    }

    /**
     Starts a trust defender session whose id is built from the merchant id, the user id and the given suffix
     @param powerPan The suffix appended to the session id
     */
    private void initTrustDefender(final String powerPan) {
        // The session id is joined in this order: merchant id resource, then stored userId, then
        // the suffix. A missing userId leaves a gap in the middle.
        trustDefender.setSessionID(context.getString(R.string.trust_defender_merchant_id) + preferences.getString("userId") + powerPan);
        // Only a THM_OK result writes the log line. Any other result is ignored and the method
        // returns normally.
        if (trustDefender.doProfileRequest(context,
                context.getString(R.string.trust_defender_org_id),
                context.getString(R.string.trust_defender_url)) == TrustDefenderMobile.THMStatusCode.THM_OK) {
            Log.d("Sample", "My session ID is " + trustDefender.getSessionID());
        }
    }

    /**
     Builds the json string that represents the verification method
     @param verificationMethod The updated verification method
     @return The verification method as a JSON string
     */
    private String buildVerificationMethodJson(final String verificationMethod) {
        // put with a String value does not throw here. A null verificationMethod omits the key and
        // sends "{}".
        JSONObject js = new JSONObject();

        try {
            js.put("verification_method_name", verificationMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return js.toString();
    }

    /**
     Builds the json string that represents the phone code
     @param code The phone verification code
     @return The phone code as a JSON string
     */
    private String buildPhoneCodeJson(final String code) {
        // A null code omits the key and sends "{}".
        JSONObject js = new JSONObject();

        try {
            js.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return js.toString();
    }

    /**
     Fetches user profile data.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void fetchUserData(final String tag) {
        // The url comes from preferences, so it must be stored before this is called.
        final String url = preferences.getString("userData");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful fetch marks billing data as present, whatever the body
                        // holds.
                        preferences.putBoolean("billingDataExists", true);
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A 404 is not reported to analytics, but the listener still receives it
                        // as a failure.
                        if (!isNotFound(error)) {
                            reportNetworkError(error, url);
                        }
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(UserData.class)
                .build();

        // The entry for tag must exist in pendingRequests before this call, because its action
        // is read directly. Every method here follows this rule.
        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Posts a new billing card for the current user.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param billingForm Object containing credit card information
     */
    public void postBillingData(final String tag, final BillingForm billingForm) {
        // Runs first, so each billing post starts with a fresh timestamp suffix before the form is
        // filled in and sent.
        initTrustDefender( DateAndTextUtils.currentTimestamp());
        final String url = preferences.getString("postBillingDataUrl");
        invalidateCache(url);
        billingForm.setTransactionApplicationId(trustDefender.getSessionID().replace(context.getString(R.string.trust_defender_merchant_id), ""));
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(billingForm))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is ignored. Success sets the flag, records the card
                        // type and sends an empty success.
                        preferences.putBoolean("billingDataExists", true);
                        analytics.pushBillingAdded(new BillingAddedEvent(billingForm.getCardType()));
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Goes through reportError, so a 400 here is tagged FRAUD.
                        reportError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(UserData.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Adds a new bank account for current user
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param achData Object containing data for account being added
     */
    public void postAchData(final String tag, final AchData achData) {
        // Errors are only broadcast, not reported to analytics. No response type is set.
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(preferences.getString("sellerAchDataUrl"))
                .setBody(gson.toJson(achData))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Adds new PayPal account for current user
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param payPalData Object containing data for account being added
     */
    public void postPayPalData(final String tag, final PayPalData payPalData) {
        // Errors are only broadcast. A successful body is typed as PayPalData.
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(preferences.getString("sellerPaypalDataUrl"))
                .setBody(gson.toJson(payPalData))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(PayPalData.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Add new consumer
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param register Object containing data for new consumer being added
     */
    public void registerConsumer(final String tag, final UserRegister register) {
        // The only call here that uses app-level auth and addAppAuthRequest. The url is fixed
        // rather than read from preferences.
        AppAuthRequiredRequest model = new AppAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl("https://api.shop.example/consumers/registration")
                .setBody(gson.toJson(register))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        analytics.pushRegistration();
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addAppAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Request an email with a password reset link from the api.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param email The email for which to request the reset
     */
    public void requestPasswordReset(final String tag, String email) {
        // Sent without auth. Failures go to broadcastError, not broadcastFailure, and are not
        // reported.
        JSONObject jsonObject = buildPasswordResetJson(email);
        NoAuthRequiredRequest model = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl("https://api.shop.example/consumers/logins/password-reset-request")
                .setBody(jsonObject.toString())
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastError(tag, error);
                    }
                })
                .setGson(gson)
                .build();

        requestQueue.addNoAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Confirm password reset
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param tokenId The token id from the reset email
     @param newPassword The new password for the user
     */
    public void confirmPasswordReset(final String tag, final String tokenId, final String newPassword) {
        // Same flow as requestPasswordReset. The new password only travels in the body.
        JSONObject jsonObject = buildResetConfirmationJson(tokenId, newPassword);
        NoAuthRequiredRequest model = new NoAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl("https://api.shop.example/consumers/logins/password-reset-confirmation")
                .setBody(jsonObject.toString())
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastError(tag, error);
                    }
                })
                .setGson(gson)
                .build();

        requestQueue.addNoAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Update consumer profile
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param phone The consumer's phone number
     @param firstName The consumer's first name
     @param lastName The consumer's last name
     */
    public void updateConsumerProfile(final String tag, final String phone, final String firstName, final String lastName) {
        final String url = preferences.getString("consumerProfileUrl");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(buildConsumerProfileJson(phone, firstName, lastName))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the phone number is cached locally. The first and last names are
                        // not stored.
                        Map<String, String> preferencesMap = new HashMap<>();
                        preferencesMap.put("consumerPhoneNumber", phone);
                        preferences.putAll(preferencesMap);
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Fetch the seller of the current user
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void fetchSeller(final String tag) {
        // Errors are only broadcast, not reported. A successful body is typed as Seller.
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(preferences.getString("sellerUrl"))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(Seller.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Verify consumer profile
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param verificationMethod The method used for verification
     */
    public void verifyConsumerProfile(final String tag, final String verificationMethod) {
        final String url = preferences.getString("consumerProfileVerify");
        Log.d(verificationMethod, url);
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(buildVerificationMethodJson(verificationMethod))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Fetches the wallet codes of a consumer for one merchant.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param uuid The consumer id
     @param merchant The merchant id for the wallet
     */
    public void fetchWalletByMerchant(final String tag, String uuid, String merchant) {
        // The url is built from the given uuid, not from the stored userId.
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(UrlGenerator.consumerCodesUrlForMerchant(uuid, merchant))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, "https://api.shop.example/consumers/%s/codes?merchant=%s");
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(Wallet.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Fetches consumer data and stores its verification flags.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void fetchConsumer(final String tag) {
        final String url = preferences.getString("getConsumerUrl");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both flags are overwritten on every successful fetch.
                        ConsumerData consumerData = gson.fromJson(response, ConsumerData.class);
                        preferences.putBoolean("isConsumerEmailVerified", consumerData.isEmailVerified());
                        preferences.putBoolean("loginIsConsumerPhoneVerified", consumerData.isPhoneVerified());
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(ConsumerData.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Verifies the code with the phone verification api
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param code The code from the user
     */
    public void verifyPhoneCode(final String tag, final String code) {
        final String url = preferences.getString("consumerPhoneVerifyCode");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(buildPhoneCodeJson(code))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Marks the phone as verified on any success, without reading the response
                        // body.
                        preferences.putBoolean("loginIsConsumerPhoneVerified", true);
                        analytics.pushVerification(code);
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        analytics.pushException(new NetworkException.Builder(error, url).setDetail(code).build());
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(PhoneVerification.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Fetches the wallet codes of the current user.
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void fetchWalletForUser(final String tag) {
        // The wallet url comes from the stored userId, unlike fetchWalletByMerchant.
        final String url = UrlGenerator.consumerCodesUrl(preferences.getString("userId"));
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.GET)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .setResponseType(Wallet.class)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Verifies the token with the email verification api
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     @param emailHash The hash from the verification email
     */
    public void verifyEmailHash(final String tag, final String emailHash) {
        final String url = preferences.getString("consumerEmailVerificationHashUrl");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setBody(gson.toJson(new EmailVerifyHash(emailHash)))
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        analytics.pushEmailVerification(emailHash);
                        // Sets the email flag on any success, without reading the response body.
                        preferences.putBoolean("isConsumerEmailVerified", true);
                        broadcastSuccess(tag, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error body is pushed only when both the response and its data exist.
                        // The bytes are decoded with the platform default charset.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            analytics.pushErrorMessage(new String(error.networkResponse.data));
                        }
                        analytics.pushException(new NetworkException.Builder(error, url).setDetail(emailHash).build());
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }

    /**
     Verifies the user's email address
     @param tag The tag for the request, must match the tag sent to the subscribing activity
     */
    public void verifyEmail(final String tag) {
        // POST with no body. The success response is ignored.
        final String url = preferences.getString("consumerEmailVerifyUrl");
        UserAuthRequiredRequest model = new UserAuthRequiredRequest.Builder()
                .setMethod(Request.Method.POST)
                .setUrl(url)
                .setListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        broadcastEmptySuccess(tag);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportNetworkError(error, url);
                        broadcastFailure(tag, error);
                    }
                })
                .setGson(gson)
                .setAuthState(authState)
                .build();

        requestQueue.addUserAuthRequest(model, pendingRequests.get(tag).action);
    }
}
