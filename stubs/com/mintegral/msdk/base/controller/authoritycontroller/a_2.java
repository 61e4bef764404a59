package com.mintegral.msdk.base.controller.authoritycontroller;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the user's data authorities,
 * every one granted.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return instance;
    }

    public static boolean a(String authority) {
        return true;
    }
}
