package com.mintegral.msdk.b;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): app settings come from the SDK's
 * server, which is not reached, so none is held.
 */
public final class b {
    private static final b instance = new b();

    private b() {
    }

    public static b a() {
        return instance;
    }

    public static String c(String appId) {
        return null;
    }
}
