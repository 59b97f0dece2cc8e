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

    /**
     * Loads the second ad unit. One callback shows the ad with next, and the other falls back to
     * loading and showing the first unit.
     */
    @Override
    public final Object invoke() {
        final Function0<Object> next = this.next;
        final NoOpEarnFailAction onLoadFail = NoOpEarnFailAction.INSTANCE;
        final ShowRewardedAd next2 = new ShowRewardedAd(next, onLoadFail);
        final LoadRewardedAd onEarn = new LoadRewardedAd(onLoadFail, next);
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_2", next2, onEarn);
        return Unit.INSTANCE;
    }
}
