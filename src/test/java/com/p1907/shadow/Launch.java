/*
 * Drives MainActivity as a user would, tapping its one button twice and draining the main looper
 * after each tap. It then prints the analytics log lines and the strategy's display count to
 * standard output for manual reading.
 */
package com.p1907.shadow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.p1907.shadow.advertisements.AdvertisementStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as a device would: `mvn -q test -Dtest=Launch`. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The button is the only child of the content frame, because MainActivity sets it as the
        // whole content view.
        Button button = (Button) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("button: " + button.getText());
        for (int tap = 0; tap < 2; tap++) {
            // Each tap shows an ad only if one is ready. idle lets the close, and the reload it
            // triggers, run before the next tap.
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsEvents")) {
            System.out.println(item.msg);
        }
        System.out.println("displayed: " + AdvertisementStrategy.instance().displayed());
    }
}
