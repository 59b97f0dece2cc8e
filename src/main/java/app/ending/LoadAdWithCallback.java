package app.ending;

import ads.AdHolder;
import platform.AdService;

public final class LoadAdWithCallback extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onComplete;

    public LoadAdWithCallback(final y4.a_2<Object> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void a() {
        // onComplete runs first, so the reward is applied even if the follow-up load of the second
        // unit never reports back.
        this.onComplete.a();
        final NoOpAction emptyAction = NoOpAction.INSTANCE;
        final LoadRewardedAdAction noOpAction = LoadRewardedAdAction.INSTANCE;
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.load("YOUR_AD_UNIT_ID_2", emptyAction, noOpAction);
    }
}
