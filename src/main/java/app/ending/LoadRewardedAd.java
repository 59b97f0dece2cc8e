package app.ending;

import ads.AdHolder;
import platform.AdService;

public final class LoadRewardedAd extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onLoadFail;
    public final y4.a_2<Object> onEarn;

    public LoadRewardedAd(final y4.a_2<Object> onLoadFail, final y4.a_2<Object> onEarn) {
        this.onLoadFail = onLoadFail;
        this.onEarn = onEarn;
    }

    /**
     * Loads the first ad unit. One callback shows the ad through ShowRewardedAdOnce, and the other
     * runs onLoadFail. Nothing happens without an ad service.
     */
    @Override
    public final void a() {
        final y4.a_2<Object> onLoadFail = this.onLoadFail;
        final ShowRewardedAdOnce next = new ShowRewardedAdOnce(this.onEarn, onLoadFail);
        z4.b_2.e(onLoadFail, "onLoadFail");
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_1", next, onLoadFail);
    }
}
