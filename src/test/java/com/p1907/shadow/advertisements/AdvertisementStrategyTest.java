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

    @Before
    public void setUp() {
        strategy.controllers.clear();
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    private void configure(AdvertisementModel... models) {
        strategy.configure(new ArrayList<>(Arrays.asList(models)));
    }

    private void load() {
        strategy.load();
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
        shadowOf(manager).setActiveNetworkInfo(connected ? manager.getAllNetworkInfo()[0] : null);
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
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(closed[0]);
        assertFalse(controller.ready());
        load();
        assertTrue(controller.ready());
    }
}
