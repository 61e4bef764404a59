/*
 * Wraps a Facebook Audience Network interstitial behind the shared ad-controller interface. load()
 * runs a chain of guards and then posts fetchAd to the handler. fetchAd builds a fresh
 * InterstitialAd for the placement and forwards its listener events to the base-class callbacks
 * onLoaded, onOpened, closed and onAdFailedWithMessage. ready() and show() depend on the object
 * fetchAd creates, so show() returns false until a load has completed. destroy() detaches the
 * listener before releasing the SDK object.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class FacebookInterstitial extends AbstractAdController {
    /**
     * Null before the first fetch and after destroy(). ready() checks for null before asking the
     * SDK whether the ad is loaded.
     */
    private InterstitialAd interstitialAd;

    public FacebookInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override public final boolean ready() {
        return !over() && interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override protected final boolean isPlacementValid() {
        // An empty placement destroys the controller, so a rejected placement ends this
        // controller's life rather than only skipping one load.
        if (placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final void load() {
        if (loading || loaded)
            return;
        if (over())
            return;

        // If the strategy no longer lists this controller's description, the controller takes its
        // own code out of the strategy and stops.
        if (!strategy.contains(desc())) {
            strategy.remove(code());
            return;
        }

        if (!isPlacementValid())
            return;

        // The fetch is posted to the handler instead of run inline, so the SDK object is created
        // on the handler's thread.
        handler.post(this::fetchAd);
    }

    private void fetchAd() {
        start();
        // Each fetch replaces the field with a new ad object built from the application context.
        interstitialAd = new InterstitialAd(AppContext.application, placement());

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public final void onError(Ad ad, AdError adError) {
                onAdFailedWithMessage(adError.getErrorCode(), adError.getErrorMessage());
            }

            @Override public final void onAdLoaded(Ad ad) {
                onLoaded();
            }

            @Override public final void onInterstitialDisplayed(Ad ad) {
                onOpened();
            }

            @Override public final void onInterstitialDismissed(Ad ad) {
                closed();
            }

            @Override public final void onAdClicked(Ad ad) {
            }

            @Override public final void onLoggingImpression(Ad ad) {
            }
        });

        interstitialAd.loadAd();
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            interstitialAd.show();
            return true;
        } else
            return false;
    }

    @Override public final void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            // Clearing the listener first keeps late SDK callbacks from reaching a controller that
            // has already been torn down.
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override public final String category() {
        return "facebook";
    }
}
