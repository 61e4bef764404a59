package com.inmobi.sdk;

import android.content.Context;

/**
 * Stand-in for the InMobi SDK's InMobiSdk (ad service not rebuilt).
 */
public final class InMobiSdk {
    private InMobiSdk() {
    }

    /**
     * Does nothing here; the real call initializes the SDK.
     */
    public static void init(Context context, String accountId) {
    }
}
