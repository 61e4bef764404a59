/*
 * Shows Leadbolt (AppTracker) interstitials through the fixed "inapp" module. fetchAd sets a
 * process-wide module listener, starts a session keyed by the placement, and caches the module.
 * Listener events map onto the base-class callbacks, and the session is closed when the module
 * closes. show() loads the cached module into the given activity.
 */
package unnamed;

import android.app.Activity;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class LeadboltInterstitial extends AbstractAdController {
    /**
     * The one module name used by every AppTracker call in this class, for caching, readiness and
     * display.
     */
    private final String moduleName = "inapp";

    public LeadboltInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    public final boolean ready() {
        return !over() && AppTracker.isAdReady(moduleName);
    }

    public final void load() {
        if (loading || loaded)
            return;
        if (over())
            return;

        if (!strategy.contains(desc())) {
            strategy.remove(code());
            return;
        }

        if (!isPlacementValid())
            return;

        handler.post(this::fetchAd);
    }

    private void fetchAd() {
        start();
        AppTracker.setModuleListener(new AppModuleListener() {
            public final void onModuleCached(final String s) {
                onLoaded();
            }

            public final void onModuleClicked(final String s) {
            }

            // The session is closed before closed() is reported, so the next fetch starts a new
            // session.
            public final void onModuleClosed(final String s, final boolean b) {
                AppTracker.closeSession(AppContext.application, true);
                closed();
            }

            public final void onModuleLoaded(final String s) {
                // This callback fires when the module is put on screen, so it is treated as the ad
                // opening.
                onOpened();
            }

            public final void onModuleFailed(final String s, final String error, final boolean b) {
                // The boolean is inverted into the code: true gives 0 and false gives 1.
                onAdFailedWithMessage(!b ? 1 : 0, error);
            }
        });
        // The session has to be started with the placement key before the module can be cached.
        AppTracker.startSession(AppContext.application, placement());
        AppTracker.loadModuleToCache(AppContext.application, moduleName);
    }

    public final boolean show(final Activity activity) {
        if (ready()) {
            AppTracker.loadModule(activity, moduleName);
            return true;
        } else
            return false;
    }

    @Override public final void destroy() {
        super.destroy();
        // Destroys the module unconditionally, even if this controller never fetched.
        AppTracker.destroyModule();
    }

    public final String category() {
        return "leadbolt";
    }
}
