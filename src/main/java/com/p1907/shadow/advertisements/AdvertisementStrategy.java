/*
 * Holds the ad configuration models and a sparse map of live controllers keyed by random ids,
 * creating or reusing one controller per model description in load() and choosing a ready one
 * through a weighted resolver in resolve(). Per-description counters and the display count live in
 * the tracker, and each change reschedules its save task one second later, so bursts of updates
 * cause one save. configure() is expected before load(), since load() builds controllers only from
 * the stored models, and instance() hands out the single shared object.
 */
package com.p1907.shadow.advertisements;

import android.util.SparseArray;

import com.p1907.shadow.advertisements.controllers.IAdvertisementController;
import com.p1907.shadow.models.AdvertisementModel;

import java.util.ArrayList;

import java8.util.concurrent.ThreadLocalRandom;

import unnamed.AdColonyInterstitialAd;
import unnamed.AdFrequencyTracker;
import unnamed.AdMobInterstitialController;
import unnamed.ControllerResolver;
import unnamed.DfpInterstitialController;
import unnamed.FacebookInterstitial;
import unnamed.HeyzapInterstitial;
import unnamed.InMobiStrategy;
import unnamed.IronSourceInterstitial;
import unnamed.LeadboltInterstitial;
import unnamed.MintegralInterstitial;
import unnamed.StartAppInterstitial;
import unnamed.TappxStrategy;
import unnamed.UnityInterstitial;
import unnamed.VungleAdvertisement;

public class AdvertisementStrategy {
    /**
     * Keys come from generate() and are unique among the keys present when it runs; remove(index)
     * drops an entry by that key.
     */
    public SparseArray<IAdvertisementController> controllers = new SparseArray<>();
    private static AdvertisementStrategy instance;
    private ArrayList<AdvertisementModel> models = new ArrayList<>();
    private AdFrequencyTracker tracker = new AdFrequencyTracker(this);

    private AdvertisementStrategy() {
    }

    /**
     * Stores the list as given and calls tracker.refresh(true), whereas reset() calls
     * refresh(false).
     */
    public void configure(ArrayList<AdvertisementModel> configuration) {
        this.models = configuration;
        this.tracker.refresh(true);
    }

    /**
     * A null or empty list yields a fresh empty list, so anything added to the result is not kept.
     */
    public ArrayList<AdvertisementModel> models() {
        return (this.models != null && this.models.size() > 0) ? this.models : new ArrayList<>();
    }

    public void reset() {
        this.tracker.refresh(false);
    }

    public void increase(String desc) {
        try {
            // An unseen desc starts at 1. If an exception is swallowed, the save is still
            // rescheduled.
            if(tracker.counters.containsKey(desc)) {
                tracker.counters.put(desc, AdFrequencyTracker.count(tracker.counters, desc) + 1);
            } else {
                tracker.counters.put(desc, 1);
            }
        } catch (Exception e) {
        }
        // Persisting is debounced by one second.
        tracker.handler.removeCallbacks(tracker.saveTask);
        tracker.handler.postDelayed(tracker.saveTask, 1000L);
    }

    public boolean over(String desc) {
        return this.tracker.over(desc);
    }

    /**
     * Counts one display and restarts the one-second save delay, the same way increase does.
     */
    public void display() {
        tracker.displayCount++;
        tracker.handler.removeCallbacks(tracker.saveTask);
        tracker.handler.postDelayed(tracker.saveTask, 1000L);
    }

    public int displayed() {
        return this.tracker.displayCount;
    }

    /**
     * Linear scan returning the first controller whose description matches; load() uses it to
     * reuse a controller instead of creating a second one for the same description.
     */
    private IAdvertisementController get(String desc) {
        for(int i = 0;i < this.controllers.size();i++) {
            IAdvertisementController controller = this.controllers.valueAt(i);
            if(controller.desc().equals(desc)) {
                return controller;
            }
        }

        return null;
    }

    /**
     * Models with a weight of zero or less count as absent, just as load() skips them.
     */
    public boolean contains(String advertisementDescription) {
        for(AdvertisementModel model : this.models) {
            if(model.weight() > 0 && model.desc().equals(advertisementDescription)) {
                return true;
            }
        }

        return false;
    }

    public boolean ready() {
        for(int i = 0;i < this.controllers.size();i++) {
            IAdvertisementController controller = this.controllers.valueAt(i);
            if(controller != null && controller.ready()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Draws from 0 to 999999 until a key with no controller is found.
     */
    private synchronized int generate() {
        int index;
        do {
            index = ThreadLocalRandom.current().nextInt(1000000);
        } while(this.controllers.get(index) != null);

        return index;
    }

    /**
     * For each model with positive weight, reuses the controller with the same description or
     * creates one from the category; a null or unknown category leaves controller null, so the
     * model is skipped and nothing is stored under the generated key. Placement, hidden flag,
     * weight and limit are pushed before load() on every pass, so a reused controller picks up the
     * current model's values. An exception stops only the current model.
     */
    public void load() {
        for(AdvertisementModel model : this.models) {
            if(model.weight() <= 0) {
                continue;
            }

            try {
                IAdvertisementController controller = this.get(model.desc());
                if(controller == null) {
                    int index = this.generate();
                    String category = model.category();
                    String identifier = model.name();
                    if(category != null) {
                        if(category.equals("admob")) {
                            controller = new AdMobInterstitialController(this, index, identifier);
                        } else if(category.equals("dfp")) {
                            controller = new DfpInterstitialController(this, index, identifier);
                        } else if(category.equals("facebook")) {
                            controller = new FacebookInterstitial(this, index, identifier);
                        } else if(category.equals("vungle")) {
                            controller = new VungleAdvertisement(this, index, identifier);
                        } else if(category.equals("tappx")) {
                            controller = new TappxStrategy(this, index, identifier);
                        } else if(category.equals("leadbolt")) {
                            controller = new LeadboltInterstitial(this, index, identifier);
                        } else if(category.equals("adcolony")) {
                            controller = new AdColonyInterstitialAd(this, index, identifier);
                        } else if(category.equals("startapp")) {
                            controller = new StartAppInterstitial(this, index, identifier);
                        } else if(category.equals("heyzap")) {
                            controller = new HeyzapInterstitial(this, index, identifier);
                        } else if(category.equals("inmobi")) {
                            controller = new InMobiStrategy(this, index, identifier);
                        } else if(category.equals("ironsrc")) {
                            controller = new IronSourceInterstitial(this, index, identifier);
                        } else if(category.equals("mintegral")) {
                            controller = new MintegralInterstitial(this, index, identifier);
                        } else if(category.equals("unity")) {
                            controller = new UnityInterstitial(this, index, identifier);
                        }
                    }

                    if(controller == null) {
                        continue;
                    }

                    this.controllers.put(index, controller);
                }

                controller.placement(model.placement());
                controller.hidden(model.hidden());
                controller.weight(model.weight());
                controller.limit(model.limit());
                controller.load();
            } catch (Exception e) {

            }
        }
    }

    public void remove(int index) {
        this.controllers.remove(index);
    }

    /**
     * max sums the weights of all non-null controllers, ready or not, while only ready ones become
     * candidates: with weights 3 ready and 5 not ready, max is 8 and there is one candidate. The
     * resolver is emptied afterwards, since a new one is made on each call.
     */
    public IAdvertisementController resolve() {
        ControllerResolver resolver = new ControllerResolver();

        for(int i = 0;i < this.controllers.size();i++) {
            IAdvertisementController controller = this.controllers.valueAt(i);
            if(controller != null) {
                resolver.max += controller.weight();
                if(controller.ready()) {
                    resolver.candidates.add(controller);
                }
            }
        }

        IAdvertisementController resolved = resolver.resolve();
        resolver.candidates.clear();
        resolver.candidates = null;
        resolver.max = 0;
        return resolved;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized AdvertisementStrategy instance() {
        if(instance == null) {
            instance = new AdvertisementStrategy();
        }

        return instance;
    }
}
