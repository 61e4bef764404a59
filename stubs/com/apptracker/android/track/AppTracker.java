package com.apptracker.android.track;

import android.app.Activity;
import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import standin.AdNetwork;

/**
 * Stand-in for the Leadbolt SDK's AppTracker (ad service not rebuilt): a module is cached when the
 * device is connected; loading it displays it and the user closes it.
 */
public final class AppTracker {
    private static AppModuleListener listener;
    private static String cached;

    private AppTracker() {
    }

    public static void setModuleListener(AppModuleListener listener) {
        AppTracker.listener = listener;
    }

    /**
     * Does nothing in this stub, so the API key is never used, unlike the Leadbolt SDK, which
     * starts its session with it.
     */
    public static void startSession(Context context, String apiKey) {
    }

    public static void closeSession(Context context, boolean keepCache) {
    }

    public static void loadModuleToCache(Context context, String module) {
        AdNetwork.request(context, () -> {
            cached = module;
            if (listener != null) listener.onModuleCached(module);
        }, () -> {
            if (listener != null) listener.onModuleFailed(module, AdNetwork.NO_CONNECTION_MESSAGE, true);
        });
    }

    public static boolean isAdReady(String module) {
        return module.equals(cached);
    }

    public static void loadModule(Activity activity, String module) {
        cached = null;
        AdNetwork.show(() -> {
            if (listener != null) listener.onModuleLoaded(module);
        }, () -> {
            if (listener != null) listener.onModuleClosed(module, false);
        });
    }

    public static void destroyModule() {
        cached = null;
    }
}
