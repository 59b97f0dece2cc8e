// Stand-in for the Google Mobile Ads SDK's thread utilities: handler posts to the main looper.
package ads;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
