package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/ (no SDK's own class): an ad request is
 * answered on the main looper, filled when the device has an active network connection.
 */
public final class AdNetwork {
    public static final int NO_CONNECTION = 2;
    public static final String NO_CONNECTION_MESSAGE = "No network connection";

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    private static boolean connected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Posts loaded when the device is connected, else failed.
     */
    public static void request(Context context, Runnable loaded, Runnable failed) {
        handler.post(connected(context) ? loaded : failed);
    }

    /**
     * Posts the ad's opening, then its closing by the user.
     */
    public static void show(Runnable opened, Runnable closed) {
        handler.post(opened);
        handler.post(closed);
    }
}
