/*
 * Boots the real App under Robolectric, which must be the application class. It then creates
 * MainActivity, whose onResume starts a load of every configured controller, runs the queued
 * main-looper work, and collects the category of each ready controller. The expected set names
 * thirteen networks, so the bundled settings must give each of them a slot that loads.
 */
package com.p1907.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.p1907.shadow.advertisements.controllers.IAdvertisementController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startLoadsEveryConfiguredNetwork() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the fetches posted by load; before this no controller has been fetched.
        shadowOf(Looper.getMainLooper()).idle();

        Set<String> loaded = new HashSet<>();
        AdvertisementStrategy strategy = AdvertisementStrategy.instance();
        for (int i = 0; i < strategy.controllers.size(); i++) {
            IAdvertisementController controller = strategy.controllers.valueAt(i);
            if (controller.ready()) {
                // A set, so several ready slots of one network count once.
                loaded.add(controller.category());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("admob", "dfp", "facebook", "vungle", "tappx", "leadbolt",
                "adcolony", "startapp", "heyzap", "inmobi", "ironsrc", "mintegral", "unity")), loaded);
    }
}
