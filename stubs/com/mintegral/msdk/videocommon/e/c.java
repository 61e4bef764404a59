package com.mintegral.msdk.videocommon.e;

import org.json.JSONObject;

/**
 * Stand-in for a Mintegral SDK internal (ad service not rebuilt): a unit's setting.
 */
public class c {
    private final JSONObject setting = new JSONObject();

    public JSONObject P() {
        return setting;
    }
}
