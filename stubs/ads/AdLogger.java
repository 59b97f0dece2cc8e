// Stand-in for the Google Mobile Ads SDK's client logger.
package ads;

import android.util.Log;

public final class AdLogger {
    public static void log(String msg) {
        Log.e("Ads", msg);
    }

    public static void logException(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
