// Stand-in for the Google Mobile Ads SDK's logger (obfuscated v2.y4_2).
package v2;

import android.util.Log;

public final class y4_2 {
    private static final String TAG = "Ads";

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void f(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void g(Throwable t) {
        Log.w(TAG, "", t);
    }
}
