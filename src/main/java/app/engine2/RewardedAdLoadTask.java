/*
 * Starts loading one rewarded ad for a given ad unit id on behalf of AdMobManager. It wires in a
 * RewardedLoadCallback, which stores the result on the manager and runs the caller's load
 * callbacks. Depending on a feature check, the request is either handed to a background executor
 * or issued directly from the thread running this task.
 */
package app.engine2;

import android.app.Activity;
import android.os.RemoteException;

import app.ads.client.f3_2;
import app.ads.client.u1_2;

import v2.f_2;
import v2.g4_2;
import v2.o4_2;
import v2.p4_2;
import v2.p_2;
import v2.u4_2;
import v2.v_2;
import v2.y4_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class RewardedAdLoadTask implements Runnable {
    public final AdMobManager owner;
    public final String adId;
    public final Function0 onLoadFail;
    public final Function0 onLoaded;

    @Override
    public final void run() {
        AdMobManager owner = this.owner;
        String adId = this.adId;
        Function0 onLoadFail = this.onLoadFail;
        Function0 onLoaded = this.onLoaded;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(adId, "$adId");
        Intrinsics.checkNotNullParameter(onLoadFail, "$onLoadFail");
        Intrinsics.checkNotNullParameter(onLoaded, "$onLoaded");

        // Create callback for ad to check if loaded
        RewardedLoadCallback loadCallback = new RewardedLoadCallback(owner, onLoadFail, onLoaded);

        // Activity to show ad
        Activity activity = owner.activity;

        // Create ad request
        b2.e_2.a_2 builder = new b2.e_2.a_2();
        b2.e_2 adRequest = new b2.e_2(builder);

        p2.a_2.c(activity, "Context cannot be null.");
        p2.a_2.a();

        p_2.a(activity);

        // If background thread is enabled
        if (((Boolean) v_2.i.c()).booleanValue()) {
            f_2 flag = p_2.l;
            Boolean loadOnBackground = (Boolean) f2.o_2.d.c.a(flag);
            if (loadOnBackground) {
                // Run on background thread
                u4_2.b.execute(new l2.c(activity, adId, adRequest, loadCallback));
                return;
            }
        }

        // Run on UI thread
        y4_2.b("Loading on UI thread");
        o4_2 loader = new o4_2(activity, adId);

        u1_2 requestData = adRequest.a;

        // Make request
        try {
            g4_2 service = loader.a;
            // When the loader holds no service, the request is not sent.
            if (service != null) {
                service.v0(f3_2.a(loader.b, requestData), new p4_2(loadCallback, loader));
            }
        } catch (RemoteException e) {
            y4_2.g(e);
        }
    }

    public RewardedAdLoadTask(AdMobManager owner, String adId, Function0 onLoadFail, Function0 onLoaded) {
        this.owner = owner;
        this.adId = adId;
        this.onLoadFail = onLoadFail;
        this.onLoaded = onLoaded;
    }
}
