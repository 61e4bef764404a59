package com.mintegral.msdk.videocommon.e;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): unit settings come from the
 * SDK's server, which is not reached, so none is held.
 */
public final class b {
    private static final b instance = new b();

    private b() {
    }

    public static b a() {
        return instance;
    }

    public static c a(String appId, String unitId) {
        return null;
    }
}
