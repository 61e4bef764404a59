package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's LoadAdCallback (ad service not rebuilt).
 */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable exception);
}
