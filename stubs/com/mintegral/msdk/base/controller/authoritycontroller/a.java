package com.mintegral.msdk.base.controller.authoritycontroller;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the user's data authorities,
 * every one granted.
 */
public final class a {
    private static final a instance = new a();

    private a() {
    }

    public static a a() {
        return instance;
    }

    public static boolean a(String authority) {
        return true;
    }
}
