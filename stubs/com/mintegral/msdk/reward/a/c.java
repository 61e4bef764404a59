package com.mintegral.msdk.reward.a;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): a reward loader for one unit;
 * a load reports b() when the device is connected, else a(error).
 */
public class c {
    private final Context context;
    private final String unitId;
    private b listener;

    public c(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void a(boolean expiredCampaigns) {
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(int type, int timeout, boolean manual) {
        AdNetwork.request(context, () -> {
            if (listener != null) listener.b();
        }, () -> {
            if (listener != null) listener.a(AdNetwork.NO_CONNECTION_MESSAGE + ": " + unitId);
        });
    }
}
