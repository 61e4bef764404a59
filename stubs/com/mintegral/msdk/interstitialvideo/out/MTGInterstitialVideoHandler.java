package com.mintegral.msdk.interstitialvideo.out;

import standin.AdNetwork;

/**
 * Stand-in for the Mintegral SDK's MTGInterstitialVideoHandler (ad service not rebuilt): loads when
 * the device is connected; a show plays the video and the user closes it.
 */
public class MTGInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdNetwork.request(com.mintegral.msdk.base.controller.a.d().i(), () -> {
            ready = true;
            listener.onLoadSuccess(unitId);
            listener.onVideoLoadSuccess(unitId);
        }, () -> listener.onVideoLoadFail(AdNetwork.NO_CONNECTION_MESSAGE));
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdNetwork.show(listener::onAdShow, () -> listener.onAdClose(true));
    }

    public void clearVideoCache() {
        ready = false;
    }
}
