package com.mintegral.msdk.base.controller;

import android.content.Context;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): the context, app id and app key
 * given to MIntegralSDK.init.
 */
public final class a {
    private static final a instance = new a();

    private Context context;
    private String appId;
    private String appKey;

    private a() {
    }

    public static a d() {
        return instance;
    }

    public void a(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context i() {
        return context;
    }

    public String k() {
        return appId;
    }

    public String l() {
        return appKey;
    }
}
