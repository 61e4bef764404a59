/*
 * Wraps IronSource interstitials, which the SDK exposes through static calls. Validation needs a
 * non-empty app key and a current activity, because IronSource is initialised with the activity
 * that ActivityTracker reports. fetchAd initialises the SDK once per instance, installs a listener
 * mapping ready, load failure, open, close and show failure onto the base-class callbacks, and
 * requests a load. ready() asks the static SDK, so readiness is not tied to this instance's own
 * load.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

public final class IronSourceInterstitial extends AbstractAdController {
    /**
     * Per-instance flag, so a second controller instance runs its own init on its first fetch.
     */
    public boolean sdkInitialized;

    public IronSourceInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            destroy();
            return false;
        }
        // Without a current activity the init in fetchAd would have nothing to pass, so the
        // controller is destroyed here instead.
        if (ActivityTracker.getCurrentActivity() == null) {
            destroy();
            return false;
        }
        return true;
    }

    @Override public final boolean ready() {
        return !over() && IronSource.isInterstitialReady();
    }

    @Override public final void load() {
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
        if (!sdkInitialized) {
            // The placement string is used as the IronSource app key, and only the interstitial
            // unit is initialised.
            IronSource.init(ActivityTracker.getCurrentActivity(), placement(), IronSource.AD_UNIT.INTERSTITIAL);
            sdkInitialized = true;
        }
        // Set IronSource interstitial listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdClicked() {
                //Invoked when end user clicked on the interstitial ad.
            }

            public void onInterstitialAdReady() {
                //Invoked when the interstitial is ready to be shown after load was called
                onLoaded();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Load failures pass the SDK's own code and message, as show failures below do, so
                // the two share one code space.
                onAdFailedWithMessage(error.getErrorCode(), error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                onOpened();
            }

            @Override
            public void onInterstitialAdClosed() {
                closed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                //Invoked when the ad fails to show.
                onAdFailedWithMessage(error.getErrorCode(), error.getErrorMessage());
            }
        });

        IronSource.loadInterstitial();
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            IronSource.showInterstitial();
            return true;
        } else
            return false;
    }

    @Override public final String category() {
        return "ironsrc";
    }
}
