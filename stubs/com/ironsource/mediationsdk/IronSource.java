package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.AdNetwork;

/**
 * Stand-in for the IronSource SDK's IronSource (ad service not rebuilt): one process-wide
 * interstitial, loaded when the device is connected; a show opens and the user closes it.
 */
public final class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static Activity activity;
    private static InterstitialListener listener;
    private static boolean ready;

    private IronSource() {
    }

    /**
     * Keeps only the activity and ignores the app key and ad unit, unlike IronSource, which
     * initializes for them.
     */
    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        IronSource.activity = activity;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        IronSource.listener = listener;
    }

    public static void loadInterstitial() {
        AdNetwork.request(activity, () -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdReady();
        }, () -> {
            if (listener != null) listener.onInterstitialAdLoadFailed(new IronSourceError(AdNetwork.NO_CONNECTION, AdNetwork.NO_CONNECTION_MESSAGE));
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        ready = false;
        AdNetwork.show(() -> {
            if (listener != null) listener.onInterstitialAdOpened();
        }, () -> {
            if (listener != null) listener.onInterstitialAdClosed();
        });
    }
}
