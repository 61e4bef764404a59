package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral SDK's MIntegralSDK (ad service not rebuilt): init keeps the context,
 * app id and app key in base.controller.a.
 */
public class MIntegralSDK {
    public enum PLUGIN_LOAD_STATUS {
        INITIAL,
        COMPLETED
    }

    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put(APP_ID, appId);
        configuration.put(APP_KEY, appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context) {
        com.mintegral.msdk.base.controller.a.d().a(context, configuration.get(APP_ID), configuration.get(APP_KEY));
        status = PLUGIN_LOAD_STATUS.COMPLETED;
    }
}
