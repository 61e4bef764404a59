package unnamed;

import android.app.Application;

/**
 * The running application, set by App when it is created.
 */
public final class AppContext {
    /**
     * Null until App.onCreate runs, so code reading it earlier gets null.
     */
    public static Application application;

    private AppContext() {
    }
}
