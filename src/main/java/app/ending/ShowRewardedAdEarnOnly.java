package app.ending;

import ads.AdHolder;
import platform.AdService;

public final class ShowRewardedAdEarnOnly extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onEarn;

    public ShowRewardedAdEarnOnly(final LoadAdWithCallback onEarn) {
        this.onEarn = onEarn;
    }

    /**
     * Shows a rewarded ad where only the earn path acts; the fail listener is the shared
     * do-nothing action.
     */
    @Override
    public final void a() {
        final y4.a_2<Object> onUserEarnListener = this.onEarn;
        final NoOpEarnFailAction onUserFailListener = NoOpEarnFailAction.INSTANCE;
        z4.b_2.e(onUserEarnListener, "onUserEarnListener");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.show(onUserEarnListener, onUserFailListener);
    }
}
