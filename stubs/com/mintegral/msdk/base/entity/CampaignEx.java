package com.mintegral.msdk.base.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Mintegral SDK's CampaignEx (ad service not rebuilt): one campaign, by id.
 */
public class CampaignEx {
    private final String id;

    public CampaignEx(String id) {
        this.id = id;
    }

    /**
     * Writes only each id; Mintegral's writes every campaign field.
     */
    public static JSONArray parseCamplistToJson(List<CampaignEx> campaigns) throws JSONException {
        JSONArray array = new JSONArray();
        for (CampaignEx campaign : campaigns) {
            array.put(new JSONObject().put("id", campaign.id));
        }
        return array;
    }
}
