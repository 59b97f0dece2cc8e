// Stand-in for the Google Mobile Ads SDK's background RewardedAd.load task (obfuscated l2.c): sends
// the request from the executor thread; the result still arrives on the main looper.
package l2;

import android.content.Context;
import android.os.RemoteException;

import app.ads.client.f3_2;
import v2.o4_2;
import v2.p4_2;

public final class c implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final b2.e_2 request;
    private final b_2 callback;

    public c(Context context, String adUnitId, b2.e_2 request, b_2 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        o4_2 ad = new o4_2(this.context, this.adUnitId);
        try {
            ad.a.v0(f3_2.a(ad.b, this.request.a), new p4_2(this.callback, ad));
        } catch (RemoteException e) {
            v2.y4_2.g(e);
        }
    }
}
