// Stand-in for Play services' Preconditions (obfuscated p2.a_2): c = checkNotNull, a = checkMainThread.
package p2;

import android.os.Looper;

public final class a_2 {
    public static <T> T c(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread.");
    }
}
