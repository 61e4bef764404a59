package com.adcolony.sdk;

import android.app.Application;

import standin.AdNetwork;

/**
 * Stand-in for the AdColony SDK's AdColony (ad service not rebuilt): a request is filled when the
 * device is connected.
 */
public final class AdColony {
    private static Application application;

    private AdColony() {
    }

    /**
     * The app and zone ids are ignored here; the real SDK configures with them.
     */
    public static boolean configure(Application application, String appId, String... zoneIds) {
        AdColony.application = application;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        AdNetwork.request(application, () -> listener.onRequestFilled(new AdColonyInterstitial(listener)),
                () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }
}
