package com.unity3d.ads;

import android.app.Activity;

import standin.AdNetwork;

/**
 * Stand-in for the Unity Ads SDK's UnityAds (ad service not rebuilt): initialize readies the
 * placement "video" when the device is connected, and readies it again after each show.
 */
public final class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED
    }

    private static final String PLACEMENT = "video";
    private static Activity activity;
    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean ready;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * This stub ignores gameId, which Unity Ads uses to identify the game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.activity = activity;
        UnityAds.listener = listener;
        fetch();
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    private static void fetch() {
        AdNetwork.request(activity, () -> {
            initialized = true;
            ready = true;
            listener.onUnityAdsReady(PLACEMENT);
        }, () -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, AdNetwork.NO_CONNECTION_MESSAGE));
    }

    public static boolean isReady(String placementId) {
        return ready && PLACEMENT.equals(placementId);
    }

    public static void show(Activity activity, String placementId) {
        ready = false;
        AdNetwork.show(() -> listener.onUnityAdsStart(placementId), () -> {
            // Always COMPLETED here; Unity Ads reports SKIPPED when the user skips.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            fetch();
        });
    }
}
