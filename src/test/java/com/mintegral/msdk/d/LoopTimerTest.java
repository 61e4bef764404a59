/*
 * Drives a loop obtained from a.a() under Robolectric's main looper. Its reload callback records
 * each id with its timeout and returns -1 for "gone", and its listener records reports and drops.
 * The assertions fix the order of reports, the first pass over the queued ids, the drop of "gone",
 * a second pass after one second, and the absence of calls after the final loop.b().
 */
package com.mintegral.msdk.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.b.u;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoopTimerTest {
    @Test
    public void walksQueuedIdsReloadingAndDroppingThem() {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        sdk.init(sdk.getMTGConfigurationMap("42", "key"), RuntimeEnvironment.getApplication());
        List<String> asked = new ArrayList<>();
        List<String> told = new ArrayList<>();
        a loop = a.a();
        // Every recorded call ends in "@30", the value the last argument supplies.
        loop.a(1000L, (id, timeout) -> {
            asked.add(id + "@" + timeout);
            return id.equals("gone") ? -1 : 1;
        }, new u() {
            @Override public void a(String id) {
                told.add("dropped " + id);
            }

            @Override public void a(String id, int type) {
                told.add(id + " " + type);
            }
        }, () -> 30L);

        loop.a("first");
        // "first" is queued twice, yet told holds only one "first" report.
        loop.a("first");
        loop.b("later");
        loop.b("gone");
        assertEquals(Arrays.asList("first 94", "later 287", "gone 287"), told);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first@30", "later@30", "gone@30"), asked);
        // The -1 returned for "gone" must be followed by a drop report as the fourth entry.
        assertEquals("dropped gone", told.get(3));

        // One second later the second pass asks only for "first" and "later".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dropped id leaves its queue shorter than the walked cursor; the next pass still starts.
        assertEquals(Arrays.asList("first@30", "later@30", "gone@30", "first@30", "later@30"), asked);

        loop.b();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The size stays five, so no call may follow the final loop.b() during five idle seconds.
        assertEquals(5, asked.size());
    }
}
