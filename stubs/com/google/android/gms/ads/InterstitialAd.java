package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad service not rebuilt): loads when the
 * device is connected; a show opens and the user closes it.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; the real ad requests ads for this unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.request(context, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdNetwork.show(() -> {
            if (listener != null) listener.onAdOpened();
        }, () -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
