/*
 * Bridges web-page calls into the hosting activity and container view: close-button and
 * playable-error events are forwarded to the container, a "click" close finishes the activity, an
 * orientation string sets the activity's orientation, and a() answers with a JSON request string.
 * That string is built by the static helper from the container's campaign and unit id, the unit
 * and app settings, and the device values that DeviceInfo reads once at construction and emits
 * behind permission checks. Each override calls super first and then touches the activity or
 * container only when that reference is non-null.
 */
package com.mintegral.msdk.video.js.b;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralContainerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class k extends e {
    private Activity a;
    private MintegralContainerView b;

    public k(Activity activity, MintegralContainerView containerView) {
        this.a = activity;
        this.b = containerView;
    }

    /**
     * Wraps the container's one campaign in a list and sends it, with the unit id and unit
     * settings, to the static helper. The fallback to super's value at the end is reached only
     * when the container is null or something here throws; if the helper itself fails it returns
     * null, and that null is returned as is.
     */
    @Override
    public final String a() {
        if(this.b != null) {
            try {
                ArrayList<CampaignEx> campaigns = new ArrayList<>();
                campaigns.add(this.b.getCampaign());
                String unitId = this.b.getUnitID();
                com.mintegral.msdk.videocommon.e.c unitSetting;
                // Unit settings are fetched only when the settings singleton exists; when it does
                // not, or it yields no setting, an empty JSONObject is sent as "unitSetting".
                if(com.mintegral.msdk.videocommon.e.b.a() == null) {
                    unitSetting = null;
                } else {
                    com.mintegral.msdk.videocommon.e.b.a();
                    unitSetting = com.mintegral.msdk.videocommon.e.b.a(com.mintegral.msdk.base.controller.a.d().k(), unitId);
                }
                // The list always holds one entry here, so the helper's size check passes and a
                // request is always attempted.
                return a(campaigns, unitId, "MAL_9.11.01,3.0.1", unitSetting != null?unitSetting.P():new JSONObject());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            super.a();
        }

        return super.a();
    }

    @Override
    public final void toggleCloseBtn(int tag) {
        super.toggleCloseBtn(tag);
        if(this.b != null) {
            this.b.toggleCloseBtn(tag);
        }

    }

    /**
     * Only the exact tag "click" acts here. The container is told first, so it handles the close
     * before the activity finishes; any other tag reaches super only.
     */
    @Override
    public final void a(String tag) {
        super.a(tag);

        try {
            if(this.a != null && !TextUtils.isEmpty(tag) && tag.equals("click")) {
                if(this.b != null) {
                    this.b.triggerCloseBtn(tag);
                }

                this.a.finish();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public final void notifyCloseBtn(int tag) {
        super.notifyCloseBtn(tag);
        if(this.b != null) {
            this.b.notifyCloseBtn(tag);
        }

    }

    /**
     * The exception tag goes to the container only when both the activity and the container are
     * set.
     */
    @Override
    public final void c(String tag) {
        super.c(tag);

        try {
            if(this.a != null && !TextUtils.isEmpty(tag) && this.b != null) {
                this.b.handlerPlayableException(tag);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public final void b(String orientation) {
        super.b(orientation);

        try {
            // Matching is case-sensitive, and any other value leaves the orientation unchanged.
            if(this.a != null && !TextUtils.isEmpty(orientation)) {
                if(orientation.equals("landscape")) {
                    this.a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if(orientation.equals("portrait")) {
                    this.a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Returns null for an empty list, or when any put or parse throws, because the exception is
     * caught and requestDataStr keeps its null. App settings are added only when their singleton
     * exists and the stored string is non-empty; a stored string that is not valid JSON makes the
     * JSONObject constructor throw, so the whole request comes back null, not just without
     * "appSetting".
     */
    private static String a(List<CampaignEx> campaigns, String unitId, String sdkInfo, JSONObject unitSetting) {
        String requestDataStr = null;

        try {
            if(campaigns.size() > 0) {
                DeviceInfo deviceInfo = new DeviceInfo(com.mintegral.msdk.base.controller.a.d().i());
                JSONArray campaignListJson = CampaignEx.parseCamplistToJson(campaigns);
                JSONObject requestData = new JSONObject();
                requestData.put("campaignList", campaignListJson);
                requestData.put("device", deviceInfo.a());
                requestData.put("unit_id", unitId);
                requestData.put("sdk_info", sdkInfo);
                requestData.put("unitSetting", unitSetting);
                if(com.mintegral.msdk.b.b.a() != null) {
                    com.mintegral.msdk.b.b.a();
                    String appSettingStr = com.mintegral.msdk.b.b.c(com.mintegral.msdk.base.controller.a.d().k());
                    if(!TextUtils.isEmpty(appSettingStr)) {
                        requestData.put("appSetting", new JSONObject(appSettingStr));
                    }
                }

                requestDataStr = requestData.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return requestDataStr;
    }

    /**
     * Every value is read once in the constructor, so an instance shows the orientation and
     * network state of that moment; the helper creates a new instance on each call.
     */
    private static final class DeviceInfo {
        public String c = "android";
        public String a = com.mintegral.msdk.base.utils.d.d();
        public String n;
        public String b = com.mintegral.msdk.base.utils.d.i();
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;
        public String j;
        public String k;
        public String l;
        public String m;
        public String o;

        public DeviceInfo(Context context) {
            this.d = com.mintegral.msdk.base.utils.d.b(context);
            this.e = com.mintegral.msdk.base.utils.d.c(context);
            this.f = com.mintegral.msdk.base.utils.d.k();
            // The network type number is read once and used both for g and to derive h, so the two
            // fields describe the same reading.
            int networkTypeNum = com.mintegral.msdk.base.utils.d.o(context);
            this.g = String.valueOf(networkTypeNum);
            this.h = com.mintegral.msdk.base.utils.d.a(context, networkTypeNum);
            this.i = com.mintegral.msdk.base.utils.d.n(context);
            this.j = com.mintegral.msdk.base.controller.a.d().l();
            this.k = com.mintegral.msdk.base.controller.a.d().k();
            this.l = String.valueOf(com.mintegral.msdk.base.utils.m.i(context));
            this.m = String.valueOf(com.mintegral.msdk.base.utils.m.h(context));
            this.o = String.valueOf(com.mintegral.msdk.base.utils.m.c(context));
            // Every other value, including undefined, is reported as "portrait".
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.n = "landscape";
            } else {
                this.n = "portrait";
            }

        }

        /**
         * General, IMEI, Android id and advertising id values are each added only when their
         * permission key passes; platform, app key, app id, screen size, orientation and scale are
         * always added. If a put throws, the remaining fields are skipped and the partly filled
         * object is still returned.
         */
        public final JSONObject a() {
            JSONObject jsonObject = new JSONObject();

            try {
                com.mintegral.msdk.base.controller.authoritycontroller.a.a();
                if(com.mintegral.msdk.base.controller.authoritycontroller.a.a("authority_general_data")) {
                    jsonObject.put("device", this.a);
                    jsonObject.put("system_version", this.b);
                    jsonObject.put("network_type", this.g);
                    jsonObject.put("network_type_str", this.h);
                    jsonObject.put("device_ua", this.i);
                }

                jsonObject.put("plantform", this.c);
                com.mintegral.msdk.base.controller.authoritycontroller.a.a();
                if(com.mintegral.msdk.base.controller.authoritycontroller.a.a("authority_imei_mac")) {
                    jsonObject.put("device_imei", this.d);
                }

                com.mintegral.msdk.base.controller.authoritycontroller.a.a();
                if(com.mintegral.msdk.base.controller.authoritycontroller.a.a("authority_android_id")) {
                    jsonObject.put("android_id", this.e);
                }

                com.mintegral.msdk.base.controller.authoritycontroller.a.a();
                if(com.mintegral.msdk.base.controller.authoritycontroller.a.a("authority_device_id")) {
                    jsonObject.put("google_ad_id", this.f);
                }

                jsonObject.put("appkey", this.j);
                jsonObject.put("appId", this.k);
                jsonObject.put("screen_width", this.l);
                jsonObject.put("screen_height", this.m);
                jsonObject.put("orientation", this.n);
                jsonObject.put("scale", this.o);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            return jsonObject;
        }
    }
}
