/*
 * Stateless callback that asks the ad service to load the unit id ending in _1, passing
 * NoOpFailAction and NoOpEarnAction; both do nothing.
 */
package app.ending;

import ads.AdHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import platform.AdService;

public final class LoadRewardedAdAction implements Function0<Object> {
    /**
     * One shared instance is passed by every LoadAdWithCallback as its third load callback.
     */
    public static final LoadRewardedAdAction INSTANCE;

    static {
        INSTANCE = new LoadRewardedAdAction();
    }

    @Override
    public final Object invoke() {
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_1", NoOpFailAction.INSTANCE, NoOpEarnAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
