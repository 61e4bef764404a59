package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's PlayAdCallback (ad service not rebuilt).
 */
public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onError(String placementId, Throwable exception);
}
