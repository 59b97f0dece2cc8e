/*
 * Runs AdMobManager.showAd on the thread it is posted to; showRewardedAd posts it to the UI
 * thread.
 */
package app.engine2;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdTask implements Runnable {
    public final AdMobManager owner;

    public ShowAdTask(AdMobManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdMobManager owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        owner.showAd();
    }
}
