/*
 * Wraps a Tappx interstitial keyed by the placement string. load() runs the shared guard chain and
 * posts fetchAd, which creates a TappxInterstitial, attaches a listener that maps load, failure,
 * shown and dismissed events onto the base-class callbacks, and starts loading. ready() and show()
 * need that object, and destroy() detaches the listener, destroys the object and clears the field.
 */
package unnamed;

import android.app.Activity;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public final class TappxStrategy extends AbstractAdController {
    /**
     * Null until the first fetch and after destroy().
     */
    TappxInterstitial tappxInterstitial;

    public TappxStrategy(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        return !over() && tappxInterstitial != null && tappxInterstitial.isReady();
    }

    @Override public final void load() {
        // A load already in flight or finished is not repeated.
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

        // Posted to the handler so the SDK object is created on the handler's thread.
        handler.post(this::fetchAd);
    }

    private void fetchAd() {
        start();
        // Each fetch builds a new interstitial from the application context and the placement.
        tappxInterstitial = new TappxInterstitial(AppContext.application, placement());
        tappxInterstitial.setListener(new TappxInterstitialListener() {
            @Override public final void onInterstitialLoaded(final TappxInterstitial ad) {
                onLoaded();
            }

            @Override public final void onInterstitialLoadFailed(final TappxInterstitial ad, final TappxAdError error) {
                // The error enum's ordinal becomes the numeric code and its name becomes the
                // message.
                onAdFailedWithMessage(error.ordinal(), error.name());
            }

            @Override public final void onInterstitialShown(final TappxInterstitial ad) {
                onOpened();
            }

            @Override public final void onInterstitialDismissed(final TappxInterstitial ad) {
                closed();
            }

            @Override public final void onInterstitialClicked(final TappxInterstitial ad) {
            }
        });
        tappxInterstitial.loadAd();
    }

    @Override public final String category() {
        return "tappx";
    }

    @Override public final boolean show(final Activity activity) {
        if (ready()) {
            tappxInterstitial.show();
            return true;
        }
        return false;
    }

    @Override public final void destroy() {
        super.destroy();
        if (tappxInterstitial != null) {
            // Detaching first means callbacks fired during teardown do not reach this controller.
            tappxInterstitial.setListener(null);
            tappxInterstitial.destroy();
            tappxInterstitial = null;
        }
    }
}
