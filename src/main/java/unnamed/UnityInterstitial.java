/*
 * Plays a Unity Ads interstitial under the fixed placement id "video", with the placement string
 * serving as the game id. Validation needs a current activity only while the SDK is not yet
 * initialised, because initialisation takes that activity. fetchAd either initialises the SDK with
 * a new listener or swaps the listener into an SDK that is already running. ready() and show() use
 * the static UnityAds calls for "video".
 */
package unnamed;

import android.app.Activity;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public final class UnityInterstitial extends AbstractAdController {

    public UnityInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    @Override protected final boolean isPlacementValid() {
        if (placement().isEmpty()) {
            destroy();
            return false;
        }
        // Once the SDK is running, no activity is needed to fetch, so a missing activity matters
        // only before the first initialisation.
        if (!UnityAds.isInitialized())
            if (ActivityTracker.getCurrentActivity() == null) {
                destroy();
                return false;
            }
        return true;
    }

    @Override public final boolean ready() {
        // Readiness is checked for the hard-coded "video" placement and not for this controller's
        // placement string.
        return !over() && UnityAds.isInitialized() && UnityAds.isReady("video");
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

        // Any exception from posting is swallowed, so load() never throws from this step.
        try {
            handler.post(this::fetchAd);
        } catch (Exception ignored) {
        }
    }

    /**
     * The SDK initialises once per process. Later fetches hand it this instance's listener, so
     * events go to the instance that fetched last, and an ad that is already ready counts as loaded.
     */
    private void fetchAd() {
        start();
        IUnityAdsListener listener = new IUnityAdsListener() {
            @Override public final void onUnityAdsReady(final String placementId) {
                // Readiness of any other placement is ignored. The start and error callbacks below
                // are not filtered by placement.
                if ("video".equals(placementId))
                    onLoaded();
            }

            @Override public final void onUnityAdsStart(final String placementId) {
                onOpened();
            }

            @Override
            public final void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {
                if ("video".equals(placementId))
                    closed();
            }

            @Override
            public final void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
                onAdFailedWithMessage(error.ordinal(), message);
            }
        };
        if (!UnityAds.isInitialized())
            UnityAds.initialize(ActivityTracker.getCurrentActivity(), placement, listener);
        else {
            UnityAds.setListener(listener);
            if (UnityAds.isReady("video"))
                onLoaded();
        }
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            UnityAds.show(activity, "video");
            return true;
        } else
            return false;
    }

    @Override public final String category() {
        return "unity";
    }
}
