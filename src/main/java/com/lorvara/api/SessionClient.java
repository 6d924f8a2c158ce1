/*
 * Public entry point that starts a session and later posts referrer details for it. startSession
 * builds a payload with one device record and one request-headers record, then posts it as type 0,
 * so the reply's SessionId reaches onSuccess. sendSessionDetails posts the headers plus Referer as
 * type 1, and that reply is only logged. Each call builds its own ApiClient, with appId as the
 * public key.
 */
package com.lorvara.api;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionClient {
    private Context context;
    private String appId;
    private SessionCallback callback;

    public SessionClient(@NonNull Context context, @NonNull String appId, @NonNull SessionCallback callback) {
        this.context = context;
        this.appId = appId;
        this.callback = callback;
    }

    /**
     * Prefers the system ANDROID_ID and falls back to the file-based installation id only when
     * that value is null.
     */
    public static String getDeviceId(Context context) {
        String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidid == null)
            androidid = InstallationId.getInstallationId(context);
        return androidid;
    }

    /**
     * Both records sit in one-element arrays under Details and Devices. SessionType is the string
     * "1", not a number.
     */
    private JSONObject buildSessionPayload(Context context, String ref) throws JSONException {
        JSONObject res = new JSONObject();
        res.put("SessionType", "1");
        JSONObject device = DeviceInfoJson.buildDeviceRecord(context);
        JSONObject headers = DeviceInfoJson.buildRequestHeaders(context);
        headers.put("Referer", ref);
        JSONArray details = new JSONArray();
        JSONArray devices = new JSONArray();
        details.put(headers);
        devices.put(device);
        res.put("Details", details);
        res.put("Devices", devices);
        return res;
    }

    public void startSession() {
        try {
            JSONObject json = buildSessionPayload(context, "initialize");
            ApiClient api = new ApiClient(appId);
            api.post(0, json, "https://app.lorvara.com/api/v2.0/session", callback);
        } catch (JSONException e) {
            // JSON build errors are reported synchronously on the calling thread rather than
            // posted to the main thread.
            callback.onError(e);
        }

    }

    /**
     * A successful send produces no onSuccess call, because type 1 replies are only logged;
     * failures still reach onError.
     */
    public void sendSessionDetails(@NonNull String sessionId, @NonNull String ref) {
        try {
            JSONObject json = DeviceInfoJson.buildRequestHeaders(context);
            json.put("Referer", ref);
            ApiClient api = new ApiClient(appId);
            api.post(1, json, String.format("https://app.lorvara.com/api/v2.0/session/%s/detail", sessionId), callback);
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

}
