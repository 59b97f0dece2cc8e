package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import platform.AdService;

/**
 * Deferred show request built by LoadRewardedAdChain. When invoked, it asks the ad service, if one
 * is registered, to show an ad with the two stored listeners. Both listeners are checked for null
 * at call time, so a null one throws before the service is touched.
 */
public final class ShowRewardedAd implements Function0<Object> {
    public final Function0<Object> onUserEarnListener;
    public final Function0<Object> onUserFailListener;

    public ShowRewardedAd(final Function0<Object> onUserEarnListener, final Function0<Object> onUserFailListener) {
        this.onUserEarnListener = onUserEarnListener;
        this.onUserFailListener = onUserFailListener;
    }

    @Override
    public final Object invoke() {
        // In the chain, the first listener is a ShowRewardedAdEarnOnly and the second is
        // NoOpEarnFailAction.
        final Function0<Object> onUserEarnListener = this.onUserEarnListener;
        final Function0<Object> onUserFailListener = this.onUserFailListener;
        Intrinsics.checkNotNullParameter(onUserEarnListener, "onUserEarnListener");
        Intrinsics.checkNotNullParameter(onUserFailListener, "onUserFailListener");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.show(onUserEarnListener, onUserFailListener);
        return Unit.INSTANCE;
    }
}
