/*
 * Receives the outcome of a rewarded ad load and records it on the owning AdMobManager. A failure
 * clears the ad and sets loadFailed. A success stores the ad, attaches the full-screen callback,
 * and shows the ad at once if a show was pending.
 */
package app.engine2;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedLoadCallback extends l2.b_2 {
    public final AdMobManager owner;
    public final Function0<Object> onLoadFail;
    public final Function0<Object> onLoaded;

    /**
     * Called when fail to load ad.
     */
    @Override
    public final void l(b2.j_2 adError) {
        Log.d(owner.TAG, new StringBuilder("onAdFailedToLoad").append(adError.b).toString());
        // loadFailed makes a later showAd call onShowFail instead of marking the show pending.
        owner.rewardedAd = null;
        owner.loadFailed = true;
        onLoadFail.invoke();
    }

    /**
     * Called when ad loaded.
     */
    @Override
    public final void m(Object rewardedAd) {
        l2.a_2 loadedAd = (l2.a_2) rewardedAd;
        Intrinsics.checkNotNullParameter(loadedAd, "_rewardedAd");

        Log.d(owner.TAG, "Ad was loaded.");
        owner.rewardedAd = loadedAd;

        // Set fullscreenContentCallback
        loadedAd.a(new FullScreenCallback(owner));

        // onLoaded runs before any pending show, and showPending is cleared afterwards so the next
        // load does not show an ad unasked.
        onLoaded.invoke();

        if (owner.showPending) {
            owner.showAd();
        }

        owner.showPending = false;
    }

    public RewardedLoadCallback(AdMobManager adMobManager, Function0<Object> onLoadFail, Function0<Object> onLoaded) {
        this.owner = adMobManager;
        this.onLoadFail = onLoadFail;
        this.onLoaded = onLoaded;
    }
}
