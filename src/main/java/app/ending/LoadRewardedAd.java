/*
 * Built by LoadRewardedAdChain as the third callback of its load. It loads the unit id ending in
 * _1, passing a ShowRewardedAdOnce (built from onEarn and onLoadFail) as the second callback and
 * onLoadFail itself as the third.
 */
package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import platform.AdService;

public final class LoadRewardedAd implements Function0<Object> {
    public final Function0<Object> onLoadFail;
    public final Function0<Object> onEarn;

    public LoadRewardedAd(final Function0<Object> onLoadFail, final Function0<Object> onEarn) {
        this.onLoadFail = onLoadFail;
        this.onEarn = onEarn;
    }

    @Override
    public final Object invoke() {
        final Function0<Object> onLoadFail = this.onLoadFail;
        // In the chain, onEarn is a ShowRewardedAdEarnOnly and onLoadFail is NoOpEarnFailAction.
        final ShowRewardedAdOnce next = new ShowRewardedAdOnce(this.onEarn, onLoadFail);
        // Throws on a null onLoadFail before any load is requested.
        Intrinsics.checkNotNullParameter(onLoadFail, "onLoadFail");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_1", next, onLoadFail);
        return Unit.INSTANCE;
    }
}
