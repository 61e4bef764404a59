package com.apptracker.android.listener;

/**
 * Stand-in for the Leadbolt SDK's AppModuleListener (ad service not rebuilt).
 */
public interface AppModuleListener {
    void onModuleCached(String placement);

    void onModuleClicked(String placement);

    void onModuleClosed(String placement, boolean clicked);

    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean cached);
}
