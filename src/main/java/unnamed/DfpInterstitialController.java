/*
 * Loads and shows a DFP publisher interstitial, following the same lifecycle as the AdMob
 * controller. load() checks its guards and posts requestAd() to the main thread. requestAd()
 * creates a PublisherInterstitialAd, routes its callbacks to the base-class hooks (start, loaded,
 * opened, failed, closed) and sends a PublisherAdRequest. show() displays the ad only when it is
 * loaded and under its limit. destroy() clears the listener and the ad reference.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class DfpInterstitialController extends AbstractAdController {

    private PublisherInterstitialAd publisherInterstitialAd;

    public DfpInterstitialController(AdvertisementStrategy strategy, int code, String name) {
        super(strategy, code, name);
    }

    @Override
    public final boolean ready() {
        // publisherInterstitialAd is null before the first request and after any destroy().
        return !over() && publisherInterstitialAd != null && publisherInterstitialAd.isLoaded();
    }

    @Override
    protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            // With no placement there is no ad unit to request, so state is reset and load()
            // stops.
            destroy();
            return false;
        }

        return true;
    }

    @Override
    public final void load() {
        // These guards prevent overlapping requests and reloads while an ad is waiting, and stop
        // once the strategy reports the limit as reached.
        if (loading || loaded || over()) {
            return;
        }

        if (!strategy.contains(desc())) {
            // An entry unknown to the strategy makes the strategy remove this controller's code,
            // and no request is made.
            strategy.remove(code());
            return;
        }

        if (!isPlacementValid()) {
            return;
        }

        // The SDK request is built on the main looper through the base-class handler.
        handler.post(this::requestAd);
    }

    private void requestAd() {
        start();
        publisherInterstitialAd = new PublisherInterstitialAd(AppContext.application);
        publisherInterstitialAd.setAdUnitId(placement());
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                closed();
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
                onOpened();
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failure resets the flags through destroy(), so a later load() can retry.
                onAdFailed(errorCode);
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                onLoaded();
            }
        });
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(publisherAdRequest);
    }

    @Override
    public final boolean show(Activity activity) {
        if (ready()) {
            publisherInterstitialAd.show();
            return true;
        }

        return false;
    }

    @Override
    public final void destroy() {
        super.destroy();

        if (publisherInterstitialAd != null) {
            // The listener is cleared before the reference is dropped, so late SDK callbacks from
            // the old ad cannot change the flags.
            publisherInterstitialAd.setAdListener(null);
            publisherInterstitialAd = null;
        }
    }

    @Override
    public final String category() {
        return "dfp";
    }
}
