package com.heyzap.sdk.ads;

import android.content.Context;

/**
 * Stand-in for the Heyzap SDK's HeyzapAds (ad service not rebuilt): start keeps the context and the
 * one status listener that every interstitial event reaches.
 */
public final class HeyzapAds {
    static Context context;
    static OnStatusListener listener;

    private HeyzapAds() {
    }

    public interface OnStatusListener {
        void onShow(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onClick(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    /**
     * The publisher id and flags are ignored in this stub.
     */
    public static void start(String publisherId, Context context, int flags, OnStatusListener listener) {
        HeyzapAds.context = context;
        HeyzapAds.listener = listener;
    }

    public static boolean hasStarted() {
        return context != null;
    }
}
