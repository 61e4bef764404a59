package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import standin.AdNetwork;

/**
 * Stand-in for the Vungle SDK's Vungle (ad service not rebuilt): init and loads succeed when the
 * device is connected; a loaded placement plays once, and the user ends it.
 */
public final class Vungle {
    private static final Set<String> cached = new HashSet<>();
    private static Context context;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        AdNetwork.request(context, callback::onSuccess,
                () -> callback.onError(new Exception(AdNetwork.NO_CONNECTION_MESSAGE)));
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        AdNetwork.request(context, () -> {
            cached.add(placementId);
            callback.onAdLoad(placementId);
        }, () -> callback.onError(placementId, new Exception(AdNetwork.NO_CONNECTION_MESSAGE)));
    }

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    /**
     * Plays even an unloaded placement here; Vungle reports onError instead.
     */
    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        cached.remove(placementId);
        AdNetwork.show(() -> callback.onAdStart(placementId), () -> callback.onAdEnd(placementId, true, false));
    }
}
