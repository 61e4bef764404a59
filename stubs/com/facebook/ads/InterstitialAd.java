package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad service not rebuilt): loads
 * when the device is connected; a show displays and the user dismisses it.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement id is ignored here; the real ad loads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.request(context, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, new AdError(AdNetwork.NO_CONNECTION, AdNetwork.NO_CONNECTION_MESSAGE));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        AdNetwork.show(() -> {
            if (listener != null) listener.onInterstitialDisplayed(this);
        }, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
