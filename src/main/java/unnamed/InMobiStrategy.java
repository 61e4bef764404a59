/*
 * Runs an InMobi interstitial from a placement string that packs two values separated by "|". The
 * first part is passed to InMobiSdk.init and returned by placement(), and the second is parsed as
 * the numeric placement id of the interstitial. load() checks the guards, and validation requires
 * both parts. fetchAd initialises the SDK once per instance, builds a new InMobiInterstitial and
 * forwards load, display and dismiss events to the base class. ready() and show() work only once
 * that object exists and reports ready.
 */
package unnamed;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

import java.util.Map;
import java.util.regex.Pattern;

public final class InMobiStrategy extends AbstractAdController {
    /**
     * Created by fetchAd and dropped by destroy(). ready() treats null as not ready.
     */
    private InMobiInterstitial inMobiInterstitial;
    /**
     * Kept per instance, so each controller calls InMobiSdk.init once, on its first fetch.
     */
    private boolean sdkInitialized;

    public InMobiStrategy(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    /**
     * Takes the second "|" field as a long, so "abc|12345" gives 12345. A missing field,
     * non-numeric text, or a null or empty placement all give 0, which isPlacementValid rejects.
     * Pattern.quote is needed because split takes a regex, and a bare "|" would split between
     * every character.
     */
    private long parsePlacementId() {
        try {
            return placement != null && !placement.isEmpty() ? Long.parseLong(placement.split(Pattern.quote("|"))[1]) : 0L;
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Returns the first "|" field, so "abc|12345" gives "abc". A string without "|" comes back
     * whole, and null or empty gives "".
     */
    @Override public final String placement() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[0] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override protected final boolean isPlacementValid() {
        // Both parts must be present. "abc" alone has id 0, and "|12345" splits into an empty
        // first field, so both destroy the controller.
        if (parsePlacementId() == 0L || placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        return !over() && inMobiInterstitial != null && inMobiInterstitial.isReady();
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
            InMobiSdk.init(AppContext.application, placement());
            sdkInitialized = true;
        }
        inMobiInterstitial = new InMobiInterstitial(AppContext.application, parsePlacementId(), new InterstitialAdEventListener() {
            @Override public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                super.onAdLoadSucceeded(inMobiInterstitial);
                onLoaded();
            }

            @Override public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                // The ordinal of the status-code enum serves as the numeric error code, with the
                // SDK message alongside.
                onAdFailedWithMessage(inMobiAdRequestStatus.getStatusCode().ordinal(), inMobiAdRequestStatus.getMessage());
            }

            // The overrides that only call super keep the listener's default behaviour and report
            // nothing to the base class.
            @Override public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                super.onAdReceived(inMobiInterstitial);
            }

            @Override public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
            }

            @Override public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                super.onAdWillDisplay(inMobiInterstitial);
            }

            @Override public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayed(inMobiInterstitial);
                onOpened();
            }

            @Override public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
                // A display failure is reported with code 0 and no message.
                onAdFailed(0);
            }

            @Override public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);
                closed();
            }

            @Override public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                super.onUserLeftApplication(inMobiInterstitial);
            }

            @Override public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiInterstitial, map);
            }

            @Override public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
            }

            @Override public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
            }
        });
        inMobiInterstitial.load();
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            inMobiInterstitial.show();
            return true;
        } else
            return false;
    }

    @Override public final void destroy() {
        super.destroy();
        if (inMobiInterstitial != null) {
            // The listener is cleared so callbacks stop reaching this controller. The SDK object
            // is then only dropped.
            inMobiInterstitial.setListener(null);
            inMobiInterstitial = null;
        }
    }

    @Override public final String category() {
        return "inmobi";
    }
}
