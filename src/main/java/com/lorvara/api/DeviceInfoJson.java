/*
 * Gathers device and request facts into JSON objects that SessionClient sends when a session
 * starts or when details are posted. buildDeviceRecord wraps a UTC timestamp, the device id and
 * the attribute set built by buildNavigatorAttributes. buildRequestHeaders holds a timestamp, the
 * app package name, the Wi-Fi IP address and the OS release. Keys use browser-style names such as
 * Navigator and Screen.
 */
package com.lorvara.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoJson {
    private DeviceInfoJson() {
    }

    /**
     * Returns the text after the first colon and its whitespace on the first line of
     * /proc/cpuinfo, for example "AArch64 Processor rev 4" from "Processor : AArch64 Processor rev
     * 4". It returns null when the file cannot be read or when the line has no such separator.
     */
    private static String readCpuInfo() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String vendorLine = br.readLine();
            br.close();

            String[] vendorParts = vendorLine.split(":\\s+", 2);
            if (vendorParts.length >= 2) {
                return vendorParts[1];
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    static JSONObject buildDeviceRecord(Context context) throws JSONException {

        JSONObject res = new JSONObject();

        // The pattern writes a literal Z, so the zone is set to UTC to make that suffix true. The
        // fixed locale keeps the output independent of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        res.put("Timestamp", sdf.format(new Date()));

        res.put("DeviceIdentifier", SessionClient.getDeviceId(context));
        res.put("Attributes", buildNavigatorAttributes(context));

        return res;
    }

    static JSONObject buildNavigatorAttributes(Context context) throws JSONException {

        JSONObject attrs = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // density is the scale factor over 160 dpi, for example 2.0 on a 320 dpi screen.
        attrs.put("WindowDevicePixelRatio", metrics.density);
        // The integer SDK level, such as 28, is stored under the build id key.
        attrs.put("NavigatorBuildID", Build.VERSION.SDK_INT);
        attrs.put("NavigatorPlatform", "Android");
        attrs.put("NavigatorUserAgent", "Lorvara Android SDK");
        attrs.put("NavigatorLanguage", context.getResources().getConfiguration().locale.getLanguage());
        attrs.put("NavigatorUserLanguage", context.getResources().getConfiguration().locale.toString());
        attrs.put("NavigatorSystemLanguage", Locale.getDefault().toString());

        // The version fields are best effort. If the package lookup fails, both keys are left out
        // and the record is still built.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            attrs.put("NavigatorAppCodeName", pi.versionName);
            attrs.put("NavigatorAppVersion", pi.versionCode);

        } catch (Exception e) {
        }

        // A null from readCpuInfo drops this key, because JSONObject.put with a null value removes
        // the name.
        attrs.put("NavigatorCpuClass", readCpuInfo());

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        attrs.put("ScreenWidth", width);
        attrs.put("ScreenHeight", height);
        attrs.put("ScreenDeviceXDPI", metrics.xdpi);
        attrs.put("ScreenDeviceYDPI", metrics.ydpi);
        attrs.put("NavigatorAppName", context.getPackageName());

        return attrs;
    }

    static JSONObject buildRequestHeaders(Context context) throws JSONException {

        JSONObject res = new JSONObject();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        res.put("Timestamp", sdf.format(new Date()));

        res.put("UserAgent", "Lorvara Android SDK");
        res.put("Host", context.getPackageName());
        res.put("Browser", context.getPackageName());

        // getIpAddress returns the Wi-Fi address as an int, and formatIpAddress turns it into
        // dotted text.
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        res.put("ClientIp", ip);
        res.put("OS", "Android: " + Build.VERSION.RELEASE);

        return res;
    }


}
