/*
 * Wraps one Vungle placement as a controller of the shared strategy. load() runs the same gate as
 * the AdColony controller: not loading or loaded, under cap, still configured and with a two-part
 * placement. It then posts fetchAd, which initialises the SDK with the app id and, only after init
 * succeeds, loads the placement. Readiness needs both the loaded flag and the SDK's canPlayAd,
 * because the ad itself stays inside the SDK. show() plays the ad through the SDK and maps start,
 * end and error back to onOpened, closed and a failure.
 */
package unnamed;

import android.app.Activity;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.regex.Pattern;

/**
 * Vungle interstitial. placement holds two parts split by "|". For "a|p", appId() gives "a" and
 * placement() gives the placement "p". Ads are cached by the SDK per placement.
 */
public final class VungleAdvertisement extends AbstractAdController {

    public VungleAdvertisement(final AdvertisementStrategy strategy, final int code, String name) {
        super(strategy, code, name);
    }

    private String appId() {
        try {
            // For "|placement", the first part is empty, so appId() is "" and isPlacementValid
            // destroys the controller.
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[0] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override public final String placement() {
        try {
            return placement != null && !placement.isEmpty() ? placement.split(Pattern.quote("|"))[1] : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override protected final boolean isPlacementValid() {
        if (appId().isEmpty() || placement().isEmpty()) {
            destroy();
            return false;
        } else
            return true;
    }

    @Override public final boolean ready() {
        // The loaded flag alone is not checked; canPlayAd must also hold for the placement before
        // show plays it.
        return !over() && loaded && Vungle.canPlayAd(placement());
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
        // loadAd is nested in the init success callback, so it only runs once init has succeeded.
        // An init error takes the same failure path, with code 0.
        Vungle.init(appId(), AppContext.application, new InitCallback() {
            @Override public final void onSuccess() {
                Vungle.loadAd(placement(), new LoadAdCallback() {
                    @Override public final void onAdLoad(String placementId) {
                        onLoaded();
                    }

                    @Override public final void onError(String placementId, Throwable exception) {
                        onAdFailedWithMessage(0, exception.getMessage());
                    }
                });
            }

            @Override public final void onError(Throwable exception) {
                onAdFailedWithMessage(0, exception.getMessage());
            }

            // Auto-cached ads are ignored; readiness comes only from this controller's own loadAd
            // callback.
            @Override public final void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }

    @Override public final boolean show(Activity activity) {
        if (ready()) {
            Vungle.playAd(placement(), new AdConfig(), new PlayAdCallback() {
                @Override public final void onAdStart(String placementId) {
                    onOpened();
                }

                @Override public final void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    closed();
                }

                @Override public final void onError(String placementId, Throwable exception) {
                    // Playback errors report code 1, while load and init errors report code 0.
                    onAdFailedWithMessage(1, exception.getMessage());
                }
            });
            // true means playback was requested; onOpened only follows from onAdStart.
            return true;
        } else
            return false;
    }

    @Override public final String category() {
        return "vungle";
    }
}
