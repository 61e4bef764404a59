/*
 * Robolectric tests that build MainActivity, run the main looper's queued work, and then drive
 * every ad controller held by the AdvertisementStrategy singleton through a full cycle. The first
 * test expects 13 controllers. For each one it checks the controller is ready, shows it, checks
 * that its close listener ran, and reloads it. The second test removes the unity and heyzap
 * controllers and calls load, expecting a new controller for each category. It then checks that
 * each new controller shows and hears its close, and that the analytics log has the unity load.
 */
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
        // Runs the tasks queued on the main looper, so loads started during setup finish before
        // the count and readiness checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, strategy.controllers.size());

        for (int i = 0; i < strategy.controllers.size(); i++) {
            IAdvertisementController controller = strategy.controllers.valueAt(i);
            String category = controller.category();
            assertTrue(category, controller.ready());
            // The lambda records its results in this array. Slot 0 says the close callback ran,
            // and slot 1 says the controller was already not ready at that moment.
            boolean[] idleOnClose = new boolean[2];
            controller.listener(() -> {
                idleOnClose[0] = true;
                idleOnClose[1] = !controller.ready();
            });

            assertTrue(category, controller.show(activity));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(category, idleOnClose[0]);
            assertTrue(category, idleOnClose[1]);

            // After a show the controller is no longer ready. load asks for a new ad, and idling
            // lets that request finish before readiness is checked.
            strategy.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(category, controller.ready());
        }
    }

    @Test
    public void recreatedControllersOfStartedSdksLoadAndHearTheirClose() {
        AdvertisementStrategy strategy = AdvertisementStrategy.instance();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Clears earlier logs, so the final check can only match a load made after the controllers
        // were recreated.
        ShadowLog.clear();
        for (String category : new String[] {"unity", "heyzap"}) {
            // Removing the entry leaves load to create a new controller for this category.
            strategy.controllers.removeAt(indexOf(strategy, category));
            strategy.load();
            shadowOf(Looper.getMainLooper()).idle();
            // Looks the index up again because removing and re-adding an entry can shift
            // positions.
            IAdvertisementController controller = strategy.controllers.valueAt(indexOf(strategy, category));
            boolean[] closed = new boolean[1];
            controller.listener(() -> closed[0] = true);
            assertTrue(category, controller.show(activity));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(category, closed[0]);
        }
        // Heyzap is hidden in the settings, so only Unity logs its loads.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsEvents").stream()
                .anyMatch(item -> item.msg.equals("loaded unity_main")));
    }

    /**
     * Linear scan by category. The category must be present, because the loop never stops with -1
     * and keeps walking past the last entry.
     */
    private static int indexOf(AdvertisementStrategy strategy, String category) {
        int i = 0;
        while (!strategy.controllers.valueAt(i).category().equals(category)) {
            i++;
        }
        return i;
    }
}
