package com.adcolony.sdk;

import standin.AdNetwork;

/**
 * Stand-in for the AdColony SDK's AdColonyInterstitial (ad service not rebuilt): shown once, it
 * opens, the user closes it, and it expires.
 */
public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        expired = true;
        AdNetwork.show(() -> {
            if (listener != null) listener.onOpened(this);
        }, () -> {
            if (listener != null) listener.onClosed(this);
        });
        return true;
    }

    public boolean destroy() {
        expired = true;
        listener = null;
        return true;
    }
}
