/*
 * Drives a Mintegral interstitial video from a placement string of three "|" fields: key, app id
 * and unit id. fetchAd initialises the SDK only while its load status is not COMPLETED. It then
 * creates a handler for the unit id, attaches a listener that maps video load, show and close
 * events onto the base-class callbacks, and loads. ready() and show() need that handler, and
 * destroy() clears its video cache and drops it.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.p1907.shadow.advertisements.AdvertisementStrategy;

import java.util.regex.Pattern;

public final class MintegralInterstitial extends AbstractAdController {
    /**
     * Created per fetch and null after destroy(). ready() checks for null first.
     */
    MTGInterstitialVideoHandler videoHandler;

    public MintegralInterstitial(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    /**
     * Returns the first field, so "k|a|u" gives "k". A null or empty placement gives "".
     */
    private String key() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[0] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the second field, "a" for "k|a|u". A string with no second field throws an index
     * error that is caught and turned into "".
     */
    private String getAppId() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[1] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the third field, the unit id ("u" in "k|a|u"). split drops trailing empty strings,
     * so "k|a|" has only two elements and yields "".
     */
    @Override public final String placement() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[2] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override protected final boolean isPlacementValid() {
        // All three fields must be non-empty, or the controller is destroyed.
        if (key().isEmpty() || getAppId().isEmpty() || placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        return !over() && videoHandler != null && videoHandler.isReady();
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
        // Once the SDK reports COMPLETED, later fetches skip initialisation.
        if (MIntegralSDKFactory.getMIntegralSDK().getStatus() != MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();

            // The configuration map is built from the app id first and the key second.
            sdk.init(sdk.getMTGConfigurationMap(getAppId(), key()), AppContext.application);
        }
        videoHandler = new MTGInterstitialVideoHandler(placement());

        videoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            // Only onVideoLoadSuccess counts as loaded; this earlier callback is ignored.
            @Override public final void onLoadSuccess(final String unitId) {
            }

            @Override public final void onVideoAdClicked(final String unitId) {
            }

            @Override public final void onVideoComplete(final String unitId) {
            }

            @Override public final void onEndcardShow(final String unitId) {
            }

            @Override public final void onShowFail(final String message) {
                // A show failure is reported with code 1, and a video load failure below with code
                // 0.
                onAdFailedWithMessage(1, message);
            }

            @Override public final void onVideoLoadSuccess(final String unitId) {
                onLoaded();
            }

            @Override public final void onVideoLoadFail(final String message) {
                onAdFailedWithMessage(0, message);
            }

            @Override public final void onAdShow() {
                onOpened();
            }

            @Override public final void onAdClose(final boolean completed) {
                closed();
            }
        });
        videoHandler.load();
    }

    @Override public final String category() {
        return "mintegral";
    }

    @Override public final boolean show(final Activity activity) {
        if (ready()) {
            videoHandler.show();
            return true;
        } else
            return false;
    }

    /**
     * The base teardown runs first, then the cached video is cleared and the handler released.
     */
    @Override public final void destroy() {
        super.destroy();
        if (videoHandler != null) {
            videoHandler.clearVideoCache();
            videoHandler = null;
        }
    }
}
