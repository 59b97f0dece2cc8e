package app.ending;

import ads.AdHolder;
import platform.AdService;

/**
 * Same as ShowRewardedAd. LoadRewardedAd hands it to the load of the first ad unit, so it runs
 * from that load's callback.
 */
public final class ShowRewardedAdOnce extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onUserEarnListener;
    public final y4.a_2<Object> onUserFailListener;

    public ShowRewardedAdOnce(final y4.a_2<Object> onUserEarnListener, final y4.a_2<Object> onUserFailListener) {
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
