package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.AdNetwork;

/**
 * Stand-in for the StartApp SDK's StartAppAd (ad service not rebuilt): loads when the device is
 * connected; a show displays and the user hides it.
 */
public class StartAppAd extends Ad {
    public enum AdMode {
        FULLPAGE
    }

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        AdNetwork.request(context, () -> {
            ready = true;
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns true even with no ad loaded here; StartApp returns false then.
     */
    public boolean showAd(AdDisplayListener listener) {
        ready = false;
        AdNetwork.show(() -> listener.adDisplayed(this), () -> listener.adHidden(this));
        return true;
    }

    public void setVideoListener(Object videoListener) {
    }

    public void close() {
        ready = false;
    }
}
