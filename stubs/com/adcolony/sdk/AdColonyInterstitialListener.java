package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyInterstitialListener (ad service not rebuilt).
 */
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
