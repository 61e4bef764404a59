package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's InitCallback (ad service not rebuilt).
 */
public interface InitCallback {
    void onSuccess();

    void onError(Throwable exception);

    void onAutoCacheAdAvailable(String placementId);
}
