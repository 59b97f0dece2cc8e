package app.engine2;

import android.util.Log;

/**
 * Attached to each newly loaded ad.
 */
public final class FullScreenCallback extends androidx.activity.result.d_2 {
    public final AdMobManager owner;

    /**
     * Called when the ad is shown fullscreen.
     */
    @Override
    public final void n() {
        Log.d(owner.TAG, "Ad showed fullscreen content.");

        // Set the ad to null.
        owner.rewardedAd = null;
    }

    /**
     * Called when ad is dismissed.
     */
    @Override
    public final void k() {
        Log.d(owner.TAG, "Ad was dismissed.");
    }

    public FullScreenCallback(AdMobManager adMobManager) {
        this.owner = adMobManager;
    }
}
