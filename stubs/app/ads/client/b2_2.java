// Stand-in for the Google Mobile Ads SDK's second background initialization task (obfuscated b2_2).
package app.ads.client;

import android.content.Context;

public final class b2_2 implements Runnable {
    private final d2_2 manager;
    private final Context context;

    public b2_2(d2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        this.manager.e(this.context);
    }
}
