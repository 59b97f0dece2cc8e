package app.ending;

import ads.AdHolder;
import platform.AdService;

/**
 * Shows a rewarded ad, passing the earn and fail listeners from construction in that order.
 * Without an ad service nothing is shown and neither listener runs.
 */
public final class ShowRewardedAd extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onUserEarnListener;
    public final y4.a_2<Object> onUserFailListener;

    public ShowRewardedAd(final y4.a_2<Object> onUserEarnListener, final y4.a_2<Object> onUserFailListener) {
        this.onUserEarnListener = onUserEarnListener;
        this.onUserFailListener = onUserFailListener;
    }

    @Override
    public final void a() {
        final y4.a_2<Object> onUserEarnListener = this.onUserEarnListener;
        final y4.a_2<Object> onUserFailListener = this.onUserFailListener;
        z4.b_2.e(onUserEarnListener, "onUserEarnListener");
        z4.b_2.e(onUserFailListener, "onUserFailListener");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.show(onUserEarnListener, onUserFailListener);
    }
}
