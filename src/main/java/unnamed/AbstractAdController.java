/*
 * Base class for interstitial ad controllers. It tracks load state, weight, a show limit and the
 * load time, and reports start, load, show and failure to analytics unless the controller is
 * hidden. Subclasses call start() when a request begins, then onLoaded() or onAdFailed(),
 * onOpened() when shown and closed() when dismissed. closed() and failures reset the state through
 * destroy(), which subclasses override to release their ad object. desc() joins category and name,
 * and is the key used with the strategy and analytics.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.p1907.shadow.advertisements.controllers.IAdvertisementController;

import java.util.concurrent.TimeUnit;

public abstract class AbstractAdController implements IAdvertisementController {

    protected Handler handler;
    protected String placement;
    protected ClosedCallbackForwarder eventDispatcher;
    protected AdvertisementStrategy strategy;
    private AnalyticsEvents analytics;
    protected String name;
    private int code;
    private long time;

    protected boolean hidden;
    private int limit;
    private int weight;

    protected boolean loading;
    protected boolean loaded;
    protected abstract boolean isPlacementValid();

    AbstractAdController(AdvertisementStrategy strategy, int code, String name) {
        this.strategy = strategy;
        this.code = code;
        this.name = name;
        // The handler runs on the main looper, so subclasses can post ad requests onto the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.eventDispatcher = new ClosedCallbackForwarder();
        this.analytics = AnalyticsEventsHolder.getEvents();
        // A time of 0 means "never loaded", and time() relies on that.
        this.time = 0;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String desc() {
        return category() + "_" + name();
    }

    @Override
    public void listener(ClosedListener delegate) {
        this.eventDispatcher.delegate = delegate;
    }

    @Override
    public void placement(String placement) {
        this.placement = placement;
    }

    protected String placement() {
        // A null placement becomes an empty string, so subclasses can test isEmpty() without a
        // null check.
        return placement == null ? "" : placement;
    }

    @Override
    public void hidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void weight(int weight) {
        this.weight = weight;
    }

    @Override
    public int weight() {
        return weight;
    }

    // Minutes elapsed since the ad finished loading, or 0 if it never loaded.
    @Override
    public long time() {
        if (time == 0) {
            return 0;
        }
        // The result is truncated to whole minutes. For example, loaded at 1,000,000 ms and now
        // 1,150,000 ms gives 150,000 ms, which is 2 minutes.
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time);
    }

    @Override
    public void limit(int limit) {
        this.limit = limit;
    }

    @Override
    public int limit() {
        return limit;
    }

    @Override
    public void destroy() {
        // time is not reset here, so time() still counts from the last successful load after a
        // destroy.
        loaded = false;
        loading = false;
    }

    protected final boolean over() {
        // A limit of 0 or less turns off the strategy check, so the ad is never considered over.
        return limit() > 0 && strategy.over(desc());
    }

    protected final void start() {
        loading = true;
        if (!hidden) {
            analytics.trackAdvStart(desc());
        }
    }

    protected final void onLoaded() {
        loaded = true;
        loading = false;
        time = System.currentTimeMillis();
        if (!hidden) {
            analytics.trackAdvLoaded(desc());
        }
    }

    protected final void onOpened() {
        // The count is raised only when a positive limit is set, matching the condition in over().
        if (limit > 0) strategy.increase(desc());
        if (!hidden) analytics.trackAdvShown(desc());
    }

    protected final void closed() {
        // destroy() lets subclasses release their ad object before the close is forwarded to the
        // listener.
        loaded = false;
        destroy();
        eventDispatcher.closed();
    }

    protected final void onAdFailed(int code) {
        onAdFailedWithMessage(code, "");
    }

    protected final void onAdFailedWithMessage(int code,String message) {
        reportError(String.valueOf(code),message);
    }


    private void reportError(String code, String message) {
        // The numeric code arrives as text, and onAdFailed() passes an empty message.
        loading = false;
        destroy();
        if (!hidden) {
            analytics.trackAdvFailed(desc(), code, message);
        }
    }

    @Override
    public abstract String category();
}
