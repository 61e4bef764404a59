package com.tappx.sdk.android;

/**
 * Stand-in for the Tappx SDK's TappxInterstitialListener (ad service not rebuilt).
 */
public interface TappxInterstitialListener {
    void onInterstitialLoaded(TappxInterstitial ad);

    void onInterstitialLoadFailed(TappxInterstitial ad, TappxAdError error);

    void onInterstitialShown(TappxInterstitial ad);

    void onInterstitialDismissed(TappxInterstitial ad);

    void onInterstitialClicked(TappxInterstitial ad);
}
