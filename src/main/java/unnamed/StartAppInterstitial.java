/*
 * Runs a StartApp full-page ad from a "key|placement" string. fetchAd initialises the SDK with
 * both parts on every fetch, creates a StartAppAd and loads it in FULLPAGE mode with a listener
 * that reports load success or failure. Display callbacks (opened, closed, not displayed) are
 * attached only when show() is called, because showAd takes its own listener.
 */
package unnamed;

import android.app.Activity;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.regex.Pattern;

public final class StartAppInterstitial extends AbstractAdController {
    /**
     * Created by fetchAd and released by destroy(). ready() treats null as not ready.
     */
    private StartAppAd startAppAd;

    public StartAppInterstitial(final AdvertisementStrategy strategy, final int code,
                                String name) {
        super(strategy, code, name);
    }

    /**
     * Returns the first field, so "k|p" gives "k". A null or empty placement gives "".
     */
    private String key() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[0] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the second field, so "k|p" gives "p". A string with no "|" hits a caught index error
     * and gives "".
     */
    @Override public final String placement() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[1] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override protected final boolean isPlacementValid() {
        // Both fields must be non-empty, or the controller is destroyed.
        if (key().isEmpty() || placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        return !over() && startAppAd != null && startAppAd.isReady();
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
        // The SDK is initialised on every fetch, with the key and the placement as the two
        // identifiers.
        StartAppSDK.init(AppContext.application, key(), placement());
        startAppAd = new StartAppAd(AppContext.application);

        startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, new AdEventListener() {
            public final void onReceiveAd(Ad ad) {
                onLoaded();
            }

            public final void onFailedToReceiveAd(Ad ad) {
                // Load failures report code 0, and display failures in show() report code 1, with
                // no message in either case.
                onAdFailed(0);
            }
        });
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            // The open and close callbacks exist only for this display call, so an ad shown by
            // other means reports neither.
            startAppAd.showAd(new AdDisplayListener() {
                public final void adHidden(Ad ad) {
                    closed();
                }

                public final void adDisplayed(Ad ad) {
                    onOpened();
                }

                public final void adNotDisplayed(Ad ad) {
                    onAdFailed(1);
                }

                public final void adClicked(Ad ad) {
                }
            });
            return true;
        } else
            return false;
    }

    @Override public final void destroy() {
        super.destroy();
        if (startAppAd != null) {
            // The listener is cleared before the ad is closed, so closing it does not call back
            // into this controller.
            startAppAd.setVideoListener(null);
            startAppAd.close();
            startAppAd = null;
        }
    }

    @Override public final String category() {
        return "startapp";
    }
}
