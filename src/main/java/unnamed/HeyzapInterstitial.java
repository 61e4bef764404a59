/*
 * Drives Heyzap interstitials, whose SDK is used only through static calls and not through
 * per-instance ad objects. load() checks the guards, builds a status listener that maps SDK events
 * onto the base-class callbacks, and either starts the SDK or swaps in the listener. fetchAd then
 * asks the SDK to fetch. ready() and show() query the static InterstitialAd, so any available
 * Heyzap interstitial counts, whichever controller fetched it.
 */
package unnamed;

import android.app.Activity;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class HeyzapInterstitial extends AbstractAdController {

    public HeyzapInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override protected final boolean isPlacementValid() {
        // The placement is the key handed to HeyzapAds.start, so an empty one cannot start the
        // SDK; the controller is destroyed instead.
        if (placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    public final boolean ready() {
        return !over() && InterstitialAd.isAvailable();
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

        // The SDK is started only once per process. Each load hands it this instance's status
        // listener, so callbacks reach the instance that loaded last.
        HeyzapAds.OnStatusListener listener = new HeyzapAds.OnStatusListener() {
            public final void onShow(String tag) {
                onOpened();
            }

            public final void onHide(String tag) {
                closed();
            }

            public final void onFailedToShow(String tag) {
                // Failures are told apart by code, 1 for a display failure and 0 for a fetch
                // failure, with the SDK tag passed as the message.
                onAdFailedWithMessage(1, tag);
            }

            public final void onAvailable(String tag) {
                onLoaded();
            }

            public final void onFailedToFetch(String tag) {
                onAdFailedWithMessage(0, tag);
            }

            public final void onClick(String tag) {
            }

            public final void onAudioStarted() {
            }

            public final void onAudioFinished() {
            }
        };
        // On first start the listener goes in the same call as the placement key. Later loads only
        // replace the listener.
        if (!HeyzapAds.hasStarted())
            HeyzapAds.start(placement(), AppContext.application, 8, listener);
        else
            InterstitialAd.setOnStatusListener(listener);

        // The fetch is posted to the handler after the listener is in place, so fetch callbacks
        // reach this instance.
        handler.post(this::fetchAd);
    }

    private void fetchAd() {
        start();
        InterstitialAd.fetch();
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            InterstitialAd.display(activity);
            return true;
        } else
            return false;
    }

    @Override public final String category() {
        return "heyzap";
    }
}
