/*
 * Loads and shows an AdMob interstitial through the base-class lifecycle. load() checks its guards
 * and posts requestAd() to the main thread. requestAd() builds a fresh ad, maps each SDK callback
 * to a base-class hook and starts the request. show() displays the ad only when ready(), and
 * destroy() detaches the listener and drops the ad.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class AdMobInterstitialController extends AbstractAdController {

    private InterstitialAd interstitialAd;

    public AdMobInterstitialController(AdvertisementStrategy strategy, int code, String name) {
        super(strategy, code, name);
    }

    @Override
    protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            // An empty placement releases any existing ad and clears the load flags before the
            // load is refused.
            destroy();
            return false;
        }

        return true;
    }

    @Override
    public final boolean ready() {
        // interstitialAd is null before the first request and after destroy().
        return !over() && interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public final void load() {
        // Skips the load while a request is in flight, an ad is waiting to be shown, or the limit
        // is reached.
        if (loading || loaded || over()) {
            return;
        }

        if (!strategy.contains(desc())) {
            // When the strategy does not know this desc(), the controller's code is passed to
            // strategy.remove() and no request is made.
            strategy.remove(code());
            return;
        }

        if (!isPlacementValid()) {
            return;
        }

        handler.post(this::requestAd);
    }

    private void requestAd() {
        start();
        // Each request creates a new ad object, replacing any previous one.
        interstitialAd = new InterstitialAd(AppContext.application);
        interstitialAd.setAdUnitId(placement());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // closed() resets the flags and notifies the listener, so load() can request again
                // afterwards.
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
                onAdFailed(errorCode);
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                onLoaded();
            }
        });

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final boolean show(Activity activity) {
        if (ready()) {
            interstitialAd.show();
            return true;
        }

        return false;
    }

    @Override
    public final void destroy() {
        super.destroy();

        if (interstitialAd != null) {
            // Detaching the listener stops callbacks from the dropped ad from changing this
            // controller's state.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public final String category() {
        return "admob";
    }
}
