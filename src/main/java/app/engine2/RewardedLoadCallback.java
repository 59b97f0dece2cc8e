package app.engine2;

import android.util.Log;

import y4.a_2;
import z4.b_2;

public final class RewardedLoadCallback extends l2.b_2 {
    public final AdMobManager owner;
    public final a_2<Object> onLoadFail;
    public final a_2<Object> onLoaded;


    /**
     * Called when fail to load ad.
     */
    @Override
    public final void l(b2.j_2 adError) {
        Log.d(owner.TAG, androidx.activity.result.a_2.f("onAdFailedToLoad").append(adError.b).toString());
        // loadFailed makes a later showAd call onInitFail instead of marking the show pending.
        owner.rewardedAd = null;
        owner.loadFailed = true;
        onLoadFail.a();
    }

    /**
     * Called when ad loaded.
     */
    @Override
    public final void m(Object rewardedAd) {
        l2.a_2 loadedAd = (l2.a_2) rewardedAd;
        b_2.e(loadedAd, "_rewardedAd");

        Log.d(owner.TAG, "Ad was loaded.");
        owner.rewardedAd = loadedAd;

        // Set fullscreenContentCallback
        loadedAd.a(new FullScreenCallback(owner));

        onLoaded.a();

        // Completes a showAd that arrived before the ad was ready.
        if (owner.showPending) {
            owner.showAd();
        }

        owner.showPending = false;
    }

    public RewardedLoadCallback(AdMobManager adMobManager, a_2<Object> onLoadFail, a_2<Object> onLoaded) {
        this.owner = adMobManager;
        this.onLoadFail = onLoadFail;
        this.onLoaded = onLoaded;
    }
}
