package com.mintegral.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): device facts read from Android.
 */
public final class d {
    private d() {
    }

    public static String d() {
        return Build.MODEL;
    }

    public static String i() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The IMEI, or "" where the app may not read it.
     */
    public static String b(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException denied) {
            return "";
        }
    }

    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The advertising id comes from Google Play services, which this build does not hold.
     */
    public static String k() {
        return "";
    }

    /**
     * The active network's ConnectivityManager type, or -1 without one.
     */
    public static int o(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static String a(Context context, int networkType) {
        NetworkInfo info = activeNetwork(context);
        return info == null || networkType < 0 ? "" : info.getTypeName();
    }

    public static String n(Context context) {
        return System.getProperty("http.agent", "");
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
