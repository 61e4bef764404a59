package unnamed;

import com.p1907.shadow.advertisements.controllers.IAdvertisementController;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.ThreadLocalRandom;

/**
 * Weighted pick among the ready controllers. max is the weight of every controller, ready or not.
 */
public class ControllerResolver {
    public int max;
    public List<IAdvertisementController> candidates = new ArrayList<>();

    /**
     * A draw past the candidates' weights, the share of controllers that are not ready, gives the
     * first candidate, so a ready controller always yields one.
     */
    public IAdvertisementController resolve() {
        if (candidates.isEmpty()) {
            return null;
        }

        // nextInt throws when max is 0 or less. For max 10 and ready weights 3 and 2, draws 0 to 2
        // pick the first candidate and 3 to 4 the second. Draws 5 to 9 fall through to the first.
        int draw = ThreadLocalRandom.current().nextInt(max);
        for (IAdvertisementController candidate : candidates) {
            draw -= candidate.weight();
            if (draw < 0) {
                return candidate;
            }
        }

        return candidates.get(0);
    }
}
