package app.ending;

import ads.AdHolder;
import platform.AdService;

public final class LoadRewardedAdAction extends z4.c implements y4.a_2<Object> {
    public static final LoadRewardedAdAction INSTANCE;

    static {
        INSTANCE = new LoadRewardedAdAction();
    }

    /**
     * Loads the first ad unit with both callbacks doing nothing. Without an ad service the call is
     * skipped.
     */
    @Override
    public final void a() {
        final NoOpFailAction instance = NoOpFailAction.INSTANCE;
        final NoOpEarnAction instance2 = NoOpEarnAction.INSTANCE;
        final AdService instance3 = AdHolder.adService;
        if (instance3 != null) instance3.load("YOUR_AD_UNIT_ID_1", instance, instance2);
    }
}
