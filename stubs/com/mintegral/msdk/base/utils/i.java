package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the SDK's log.
 */
public final class i {
    private i() {
    }

    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
