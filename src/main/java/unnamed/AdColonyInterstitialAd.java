/*
 * Wraps one AdColony interstitial zone as a controller of the shared strategy. load() checks, in
 * order, that the controller is neither loading nor loaded, is under its show cap, is still
 * configured in the strategy and has a two-part placement. It then posts fetchAd, which configures
 * the SDK with the app id and zone and requests an ad. The listener feeds the base class: a fill
 * stores the ad and calls onLoaded, a no-fill reports a failure with the zone id, and open and
 * close go to onOpened and closed.
 */
package unnamed;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

import java.util.regex.Pattern;

/**
 * AdColony interstitial. placement holds two parts split by "|". For "a|z", appId() gives "a" and
 * placement() gives the zone "z".
 */
public final class AdColonyInterstitialAd extends AbstractAdController {
    private AdColonyInterstitial interstitial;

    public AdColonyInterstitialAd(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    private String appId() {
        try {
            // split takes a regex, so the bar is quoted. "|z" splits into "" and "z", so appId()
            // is "" and the placement is rejected.
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[0] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override public final String placement() {
        try {
            // For "a|", split drops the trailing empty string and leaves one part, so [1] throws
            // and the catch returns "". A value with no bar, such as "app", ends the same way.
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[1] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override protected final boolean isPlacementValid() {
        // An invalid placement destroys the controller, releasing any held ad, before load returns
        // without a request.
        if (appId().isEmpty() || placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        // An ad the SDK reports as expired counts as not ready, even while it is still held.
        return !over() && interstitial != null && !interstitial.isExpired();
    }

    @Override public final void load() {
        if (loading || loaded)
            return;
        if (over())
            return;

        // A controller whose desc is no longer in the strategy's configuration removes itself by
        // code instead of loading.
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
        AdColony.configure(AppContext.application, appId(), placement());
        AdColony.requestInterstitial(placement(), new AdColonyInterstitialListener() {
            @Override public final void onRequestFilled(AdColonyInterstitial ad) {
                interstitial = ad;
                onLoaded();
            }

            @Override public final void onRequestNotFilled(AdColonyZone zone) {
                // The zone id is passed as the failure message, with code 0.
                onAdFailedWithMessage(0, zone.getZoneID());
            }

            @Override public final void onOpened(AdColonyInterstitial ad) {
                AdColonyInterstitialAd.this.onOpened();
            }

            @Override public final void onClosed(AdColonyInterstitial ad) {
                closed();
            }
        });
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            interstitial.show();
            return true;
        } else
            return false;
    }

    @Override public final void destroy() {
        super.destroy();
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override public final String category() {
        return "adcolony";
    }
}
