package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import standin.AdNetwork;

/**
 * Stand-in for the InMobi SDK's InMobiInterstitial (ad service not rebuilt): loads when the device
 * is connected; a show displays and the user dismisses it.
 */
public class InMobiInterstitial {
    private final Context context;
    private InterstitialAdEventListener listener;
    private boolean ready;

    /**
     * The placement id is ignored in this stub, unlike InMobi, which requests ads for that
     * placement.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdNetwork.request(context, () -> {
            ready = true;
            if (listener != null) listener.onAdLoadSucceeded(this);
        }, () -> {
            if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                    InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE, AdNetwork.NO_CONNECTION_MESSAGE));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdNetwork.show(() -> {
            if (listener != null) listener.onAdDisplayed(this);
        }, () -> {
            if (listener != null) listener.onAdDismissed(this);
        });
    }
}
