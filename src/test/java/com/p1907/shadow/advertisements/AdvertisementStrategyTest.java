/*
 * Exercises the AdvertisementStrategy singleton under Robolectric. Each test clears its
 * controllers, configures models, loads and drains the main looper, then checks one area:
 * readiness, resolve, show and close, show caps persisted through preferences, analytics log
 * lines, offline failures, rejected placements, removal of unconfigured slots, or the weighted
 * pick. Helpers build one activity lazily for shows, take it down after each test, and cut the
 * network by clearing the active NetworkInfo.
 */
package com.p1907.shadow.advertisements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.p1907.shadow.advertisements.controllers.IAdvertisementController;
import com.p1907.shadow.models.AdvertisementModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementStrategyTest {
    private final AdvertisementStrategy strategy = AdvertisementStrategy.instance();
    private ActivityController<Activity> activity;
    private NetworkInfo network;

    @Before
    public void setUp() {
        // The singleton outlives each test, so controllers left by the previous test are removed
        // first.
        strategy.controllers.clear();
    }

    @After
    public void tearDown() {
        if (activity != null) {
            // Takes the activity through pause, stop and destroy, so ActivityTracker drops it if
            // it is still the current one.
            activity.pause().stop().destroy();
        }
    }

    private void configure(AdvertisementModel... models) {
        strategy.configure(new ArrayList<>(Arrays.asList(models)));
    }

    private void load() {
        strategy.load();
        // load only posts the fetches; idle runs them so their callbacks settle before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity activity() {
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup();
        }
        return activity.get();
    }

    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) AppContext.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            // The live NetworkInfo is kept on disconnect so that setConnected(true) can restore
            // it. Reconnecting without a prior disconnect would install null.
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? network : null);
    }

    private List<String> analytics() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsEvents")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loadsResolvesAndShowsAnAdThatReportsItsClose() {
        configure(new AdvertisementModel("admob", "main", "unit", 1, 0, false),
                new AdvertisementModel("facebook", "main", "placement", 1, 0, false));
        load();

        assertEquals(2, strategy.controllers.size());
        assertTrue(strategy.ready());
        IAdvertisementController controller = strategy.resolve();
        assertTrue(controller.ready());
        boolean[] closed = new boolean[1];
        controller.listener(() -> closed[0] = true);

        assertTrue(controller.show(activity()));
        // The close must arrive during this idle for closed[0] to be set.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(closed[0]);
        // After the close the controller is not ready until a fresh load, and the same controller
        // is expected to refill.
        assertFalse(controller.ready());
        load();
        assertTrue(controller.ready());
    }

    /**
     * Linear scan by desc; returns null when no controller has that desc, which the removal test
     * relies on.
     */
    private IAdvertisementController only(String desc) {
        for (int i = 0; i < strategy.controllers.size(); i++) {
            if (strategy.controllers.valueAt(i).desc().equals(desc)) {
                return strategy.controllers.valueAt(i);
            }
        }
        return null;
    }

    private void showAndClose(IAdvertisementController controller) {
        assertTrue(controller.show(activity()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void capBlocksShowsAndCountsSurviveARestart() {
        AdvertisementModel capped = new AdvertisementModel("admob", "capped", "unit", 1, 1, false);
        configure(capped);
        load();
        showAndClose(only("admob_capped"));
        // Called by hand, as MainActivity does after a successful show, to raise the display
        // count.
        strategy.display();

        // With limit 1 and one recorded show the slot is over, so it is not ready and the second
        // load stops at the cap check: only one start line is logged.
        assertFalse(strategy.ready());
        load();
        assertFalse(strategy.ready());
        assertEquals(1, analytics().stream().filter(m -> m.equals("start admob_capped")).count());

        // Saved after a second, then read back by configure().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        configure(capped);
        assertTrue(strategy.over("admob_capped"));
        assertEquals(1, strategy.displayed());

        // reset clears the stored counts, so the next configure restores zeros and the slot can
        // load again.
        strategy.reset();
        configure(capped);
        assertFalse(strategy.over("admob_capped"));
        assertEquals(0, strategy.displayed());
        load();
        assertTrue(strategy.ready());
    }

    @Test
    public void analyticsSkipHiddenModelsAndReportFailures() {
        configure(new AdvertisementModel("admob", "seen", "unit", 1, 0, false),
                new AdvertisementModel("dfp", "hidden", "unit", 1, 0, true));
        load();
        showAndClose(only("admob_seen"));
        showAndClose(only("dfp_hidden"));
        // The hidden dfp slot also shows but logs nothing. Only the seen slot's start, loaded and
        // shown lines appear, in that order.
        assertEquals(Arrays.asList("start admob_seen", "loaded admob_seen", "shown admob_seen"), analytics());

        // Offline, the facebook load must log a failure with code 2 and the message below.
        setConnected(false);
        configure(new AdvertisementModel("facebook", "main", "placement", 1, 0, false));
        load();
        assertTrue(analytics().contains("failed facebook_main 2 No network connection"));
    }

    @Test
    public void failedLoadLeavesTheControllerIdleForTheNextLoad() {
        configure(new AdvertisementModel("tappx", "main", "key", 1, 0, false));
        // The failed load must leave the controller neither loading nor loaded; otherwise the
        // second load would return at its first guard.
        setConnected(false);
        load();
        assertFalse(strategy.ready());

        setConnected(true);
        load();
        assertTrue(strategy.ready());
    }

    @Test
    public void badPlacementsAndMissingActivityMakeNoRequest() {
        // Each placement lacks a part its network needs, e.g. "app" has no bar for adcolony and
        // "|placement" has an empty app id for vungle. ironsrc gets a valid key, but no activity
        // has been built at this point.
        configure(new AdvertisementModel("admob", "empty", "", 1, 0, false),
                new AdvertisementModel("inmobi", "half", "account", 1, 0, false),
                new AdvertisementModel("startapp", "half", "developer|", 1, 0, false),
                new AdvertisementModel("adcolony", "half", "app", 1, 0, false),
                new AdvertisementModel("vungle", "half", "|placement", 1, 0, false),
                new AdvertisementModel("mintegral", "half", "key|42", 1, 0, false),
                new AdvertisementModel("ironsrc", "main", "key", 1, 0, false));
        load();

        // All seven controllers still exist, but none is ready and no start line is logged.
        assertEquals(7, strategy.controllers.size());
        assertFalse(strategy.ready());
        assertTrue(analytics().isEmpty());
    }

    @Test
    public void onlyConfiguredModelsKeepControllers() {
        // Weight 0 and an unknown category give no controller, so only dfp_main is kept.
        configure(new AdvertisementModel("admob", "off", "unit", 0, 0, false),
                new AdvertisementModel("unknown", "main", "unit", 1, 0, false),
                new AdvertisementModel("dfp", "main", "unit", 1, 0, false));
        load();
        assertEquals(1, strategy.controllers.size());

        IAdvertisementController dropped = only("dfp_main");
        showAndClose(dropped);
        // The reconfiguration drops dfp, so its controller's own load finds its desc missing and
        // removes it by code.
        configure(new AdvertisementModel("admob", "main", "unit", 1, 0, false));
        dropped.load();
        assertNull(only("dfp_main"));
    }

    @Test
    public void resolvePicksOnlyReadyControllers() {
        configure(new AdvertisementModel("admob", "main", "unit", 1, 0, false),
                new AdvertisementModel("dfp", "broken", "", 1000, 0, false));
        strategy.load();
        // Before the looper runs nothing is loaded, so resolve has no candidate and returns null.
        assertNull(strategy.resolve());

        shadowOf(Looper.getMainLooper()).idle();
        IAdvertisementController ready = only("admob_main");
        // max is 1001 while admob, weight 1, is the only candidate. A draw of 0 picks admob
        // through its weight, and draws 1 to 1000 fall through to the first candidate, which is
        // also admob.
        for (int draw = 0; draw < 50; draw++) {
            assertSame(ready, strategy.resolve());
        }
    }
}
