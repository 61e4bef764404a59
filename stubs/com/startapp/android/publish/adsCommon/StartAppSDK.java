package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK's StartAppSDK (ad service not rebuilt).
 */
public final class StartAppSDK {
    private StartAppSDK() {
    }

    /**
     * Does nothing here, unlike StartApp, which starts its SDK with these ids.
     */
    public static void init(Context context, String developerId, String appId) {
    }
}
