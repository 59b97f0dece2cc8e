/*
 * Wraps a reward action. It runs onComplete first, then asks the ad service to load the unit id
 * ending in _2, with NoOpAction as the second callback and LoadRewardedAdAction as the third.
 */
package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import platform.AdService;

public final class LoadAdWithCallback implements Function0<Object> {
    public final Function0<Object> onComplete;

    public LoadAdWithCallback(final Function0<Object> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // Runs before the null check on the ad service, so the reward is granted even when no
        // service is registered.
        this.onComplete.invoke();
        final NoOpAction emptyAction = NoOpAction.INSTANCE;
        final LoadRewardedAdAction loadFirstUnit = LoadRewardedAdAction.INSTANCE;
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_2", emptyAction, loadFirstUnit);
        return Unit.INSTANCE;
    }
}
