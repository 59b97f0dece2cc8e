// Stand-in for the Google Mobile Ads SDK's background initialization task (obfuscated a2_2).
package app.ads.client;

import android.content.Context;

public final class a2_2 implements Runnable {
    private final d2_2 manager;
    private final Context context;

    public a2_2(d2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        this.manager.e(this.context);
    }
}
