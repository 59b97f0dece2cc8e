/*
 * Second listener given to AdService.show by the dialogs and by RewardPanel. It loads the unit id
 * ending in _2, passing a ShowRewardedAd built from next as the second callback and a
 * LoadRewardedAd that loads the _1 unit as the third. NoOpEarnFailAction is the failure listener
 * for both.
 */
package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import platform.AdService;

public final class LoadRewardedAdChain implements Function0<Object> {
    public final Function0<Object> next;

    public LoadRewardedAdChain(final ShowRewardedAdEarnOnly next) {
        this.next = next;
    }

    @Override
    public final Object invoke() {
        final NoOpEarnFailAction onLoadFail = NoOpEarnFailAction.INSTANCE;
        // next is the ShowRewardedAdEarnOnly that wraps the dialog's LoadAdWithCallback.
        final ShowRewardedAd showAd = new ShowRewardedAd(this.next, onLoadFail);
        final LoadRewardedAd loadFirstUnit = new LoadRewardedAd(onLoadFail, this.next);
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_2", showAd, loadFirstUnit);
        return Unit.INSTANCE;
    }
}
