package com.p1907.shadow.advertisements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.p1907.shadow.MainActivity;
import com.p1907.shadow.advertisements.controllers.IAdvertisementController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    @Test
    public void eachNetworkLoadsShowsClosesAndLoadsAgain() {
        AdvertisementStrategy strategy = AdvertisementStrategy.instance();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, strategy.controllers.size());

        for (int i = 0; i < strategy.controllers.size(); i++) {
            IAdvertisementController controller = strategy.controllers.valueAt(i);
            String category = controller.category();
            assertTrue(category, controller.ready());
            boolean[] idleOnClose = new boolean[2];
            controller.listener(() -> {
                idleOnClose[0] = true;
                idleOnClose[1] = !controller.ready();
            });

            assertTrue(category, controller.show(activity));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(category, idleOnClose[0]);
            assertTrue(category, idleOnClose[1]);

            strategy.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(category, controller.ready());
        }
    }

    @Test
    public void recreatedUnityControllerLoadsAndHearsItsClose() {
        AdvertisementStrategy strategy = AdvertisementStrategy.instance();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        strategy.controllers.removeAt(unity(strategy));
        ShadowLog.clear();

        strategy.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AnalyticsEvents").stream()
                .anyMatch(item -> item.msg.equals("loaded unity_main")));
        IAdvertisementController unity = strategy.controllers.valueAt(unity(strategy));
        boolean[] closed = new boolean[1];
        unity.listener(() -> closed[0] = true);
        assertTrue(unity.show(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }

    private static int unity(AdvertisementStrategy strategy) {
        int i = 0;
        while (!strategy.controllers.valueAt(i).category().equals("unity")) {
            i++;
        }
        return i;
    }
}
