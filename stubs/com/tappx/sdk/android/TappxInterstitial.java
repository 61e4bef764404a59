package com.tappx.sdk.android;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for the Tappx SDK's TappxInterstitial (ad service not rebuilt): loads when the device is
 * connected; a show shows and the user dismisses it.
 */
public class TappxInterstitial {
    private final Context context;
    private TappxInterstitialListener listener;
    private boolean ready;

    /**
     * appKey is ignored here, unlike Tappx, which requests ads for that key.
     */
    public TappxInterstitial(Context context, String appKey) {
        this.context = context;
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.request(context, () -> {
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
        }, () -> {
            if (listener != null) listener.onInterstitialLoadFailed(this, TappxAdError.NO_CONNECTION);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdNetwork.show(() -> {
            if (listener != null) listener.onInterstitialShown(this);
        }, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        ready = false;
    }
}
