package com.heyzap.sdk.ads;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Stand-in for the Heyzap SDK's InterstitialAd (ad service not rebuilt): one process-wide ad,
 * fetched when the device is connected; a display shows and the user hides it.
 */
public final class InterstitialAd {
    private static final String TAG = "default";
    private static boolean available;

    private InterstitialAd() {
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        HeyzapAds.listener = listener;
    }

    public static void fetch() {
        AdNetwork.request(HeyzapAds.context, () -> {
            available = true;
            if (HeyzapAds.listener != null) HeyzapAds.listener.onAvailable(TAG);
        }, () -> {
            if (HeyzapAds.listener != null) HeyzapAds.listener.onFailedToFetch(TAG);
        });
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void display(Activity activity) {
        available = false;
        AdNetwork.show(() -> {
            if (HeyzapAds.listener != null) HeyzapAds.listener.onShow(TAG);
        }, () -> {
            if (HeyzapAds.listener != null) HeyzapAds.listener.onHide(TAG);
        });
    }
}
