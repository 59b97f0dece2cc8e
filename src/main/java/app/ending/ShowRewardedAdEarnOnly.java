package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import platform.AdService;

/**
 * Show request whose only real listener is onEarn, a LoadAdWithCallback; the failure listener is
 * always NoOpEarnFailAction. It is passed on as the first listener of ShowRewardedAd and of
 * ShowRewardedAdOnce.
 */
public final class ShowRewardedAdEarnOnly implements Function0<Object> {
    public final Function0<Object> onEarn;

    public ShowRewardedAdEarnOnly(final LoadAdWithCallback onEarn) {
        this.onEarn = onEarn;
    }

    @Override
    public final Object invoke() {
        final Function0<Object> onUserEarnListener = this.onEarn;
        final NoOpEarnFailAction onUserFailListener = NoOpEarnFailAction.INSTANCE;
        // Throws on a null onEarn before the ad service is read.
        Intrinsics.checkNotNullParameter(onUserEarnListener, "onUserEarnListener");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.show(onUserEarnListener, onUserFailListener);
        return Unit.INSTANCE;
    }
}
