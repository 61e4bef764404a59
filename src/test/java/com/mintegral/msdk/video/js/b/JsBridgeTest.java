/*
 * Checks the bridge k, built over a real Robolectric activity and a container view for campaign
 * "c1" and unit "unit", after the SDK is initialised with app id "42" and key "key". The tests
 * cover the request JSON string, which event hides the container and finishes the activity,
 * orientation requests, and close-button and playable calls that land in container fields.
 */
package com.mintegral.msdk.video.js.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.video.module.MintegralContainerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private Activity activity;
    private MintegralContainerView container;
    private k bridge;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so finishing and
        // orientation can be observed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        sdk.init(sdk.getMTGConfigurationMap("42", "key"), activity.getApplication());
        container = new MintegralContainerView(activity, new CampaignEx("c1"), "unit");
        bridge = new k(activity, container);
    }

    @Test
    public void requestDescribesCampaignDeviceAndUnit() throws Exception {
        JSONObject request = new JSONObject(bridge.a());

        assertEquals("c1", request.getJSONArray("campaignList").getJSONObject(0).getString("id"));
        JSONObject device = request.getJSONObject("device");
        assertEquals("42", device.getString("appId"));
        assertEquals("key", device.getString("appkey"));
        assertEquals("android", device.getString("plantform"));
        assertEquals("unit", request.getString("unit_id"));
        assertEquals("MAL_9.11.01,3.0.1", request.getString("sdk_info"));
        // The unitSetting object must be present and empty.
        assertEquals(0, request.getJSONObject("unitSetting").length());
    }

    @Test
    public void onlyClickClosesContainerAndActivity() {
        // A "shown" event must leave the container visible and the activity running; only "click"
        // is expected to close both.
        bridge.a("shown");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertFalse(activity.isFinishing());

        bridge.a("click");
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orientationFollowsKnownValuesOnly() {
        bridge.b("landscape");
        // 0 and 1 are the ActivityInfo values for landscape and portrait. An unknown value such as
        // "upside" must keep the previous 0.
        assertEquals(0, activity.getRequestedOrientation());
        bridge.b("upside");
        assertEquals(0, activity.getRequestedOrientation());
        bridge.b("portrait");
        assertEquals(1, activity.getRequestedOrientation());
    }

    @Test
    public void closeButtonAndPlayableCallsReachTheContainer() {
        // Both close-button calls write closeButtonState, so the second value replaces the first.
        bridge.toggleCloseBtn(1);
        assertEquals(1, container.closeButtonState);
        bridge.notifyCloseBtn(2);
        assertEquals(2, container.closeButtonState);
        bridge.c("broken");
        assertEquals("broken", container.playableException);
    }
}
