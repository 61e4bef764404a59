package com.mintegral.msdk.interstitialvideo.out;

/**
 * Stand-in for the Mintegral SDK's InterstitialVideoListener (ad service not rebuilt).
 */
public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);

    void onShowFail(String message);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onAdClose(boolean completed);
}
