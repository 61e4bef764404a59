/*
 * Counts shows per slot desc and displays overall, and persists both as ints in a private
 * SharedPreferences file. The display count is stored under "displayed" and each slot under
 * "count." plus its desc. refresh either reloads these from storage or wipes both memory and
 * storage. over compares a slot's count with the limit of the matching model from the strategy.
 * Saving runs through saveTask on a main-looper handler, which callers can post and cancel.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.p1907.shadow.models.AdvertisementModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows per desc and the display count, kept in the application's SharedPreferences.
 */
public class AdFrequencyTracker {
    private static final String PREFERENCES = "advertisements";
    private static final String DISPLAYED = "displayed";
    private static final String COUNT = "count.";

    /**
     * Keyed by desc, e.g. "admob_main"; a missing key reads as zero through count.
     */
    public final HashMap<String, Integer> counters = new HashMap<>();
    public int displayCount;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable saveTask = this::save;
    private final AdvertisementStrategy strategy;

    public AdFrequencyTracker(AdvertisementStrategy strategy) {
        this.strategy = strategy;
    }

    public static int count(Map<String, Integer> counters, String desc) {
        Integer count = counters.get(desc);
        return count == null ? 0 : count;
    }

    /**
     * Clears the counts; restore reads the saved ones back, otherwise the cleared state is saved.
     */
    public void refresh(boolean restore) {
        counters.clear();
        displayCount = 0;
        if (!restore) {
            // The pending save is dropped and the cleared state is written at once, so storage is
            // emptied now rather than when the delay ends.
            handler.removeCallbacks(saveTask);
            save();
            return;
        }

        for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
            if (entry.getKey().equals(DISPLAYED)) {
                displayCount = (Integer) entry.getValue();
            } else if (entry.getKey().startsWith(COUNT)) {
                // The prefix is stripped, so key "count.admob_main" restores counter "admob_main".
                counters.put(entry.getKey().substring(COUNT.length()), (Integer) entry.getValue());
            }
        }
    }

    public boolean over(String desc) {
        for (AdvertisementModel model : strategy.models()) {
            if (model.desc().equals(desc)) {
                // A limit of 0 or less means no cap. With limit 1 and one recorded show, 1 >= 1
                // and the slot is over. Only the first model with that desc is checked, and a desc
                // with no model is never over.
                return model.limit() > 0 && count(counters, desc) >= model.limit();
            }
        }

        return false;
    }

    private void save() {
        // clear() first removes keys for slots no longer counted, so storage mirrors the map.
        // apply writes asynchronously.
        SharedPreferences.Editor editor = preferences().edit().clear().putInt(DISPLAYED, displayCount);
        for (Map.Entry<String, Integer> entry : counters.entrySet()) {
            editor.putInt(COUNT + entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE.
        return AppContext.application.getSharedPreferences(PREFERENCES, 0);
    }
}
