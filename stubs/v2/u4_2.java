// Stand-in for the Google Mobile Ads SDK's executors (obfuscated v2.u4_2): a and b run work off the
// UI thread.
package v2;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class u4_2 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
