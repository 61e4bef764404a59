package com.mintegral.msdk.base.utils;

import android.content.Context;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): screen facts read from Android.
 */
public final class m {
    private m() {
    }

    public static int i(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int h(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float c(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
