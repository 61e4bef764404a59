/*
 * Logs each ad lifecycle event at info level under the tag AnalyticsEvents, as the event word
 * followed by the desc. The tests read these lines back from the log.
 */
package unnamed;

import android.util.Log;

/**
 * Ad events, keyed by the controller's desc.
 */
public class AnalyticsEvents {
    private static final String TAG = "AnalyticsEvents";

    public void trackAdvStart(String desc) {
        Log.i(TAG, "start " + desc);
    }

    public void trackAdvLoaded(String desc) {
        Log.i(TAG, "loaded " + desc);
    }

    public void trackAdvShown(String desc) {
        Log.i(TAG, "shown " + desc);
    }

    /**
     * Failures append the code and message, e.g. "failed facebook_main 2 No network connection".
     */
    public void trackAdvFailed(String desc, String code, String message) {
        Log.i(TAG, "failed " + desc + " " + code + " " + message);
    }
}
