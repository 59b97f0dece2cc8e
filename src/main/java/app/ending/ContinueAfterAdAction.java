package app.ending;

import ads.AdHolder;
import app.engine.ActivityAction;
import platform.AdService;

/**
 * Restarts the ad service if one is set, then runs the title scene's activity action. A missing
 * activityFunc always ends in an exception.
 */
public final class ContinueAfterAdAction extends z4.c implements y4.a_2<Object> {
    public final TitleScene context;

    public ContinueAfterAdAction(final TitleScene context) {
        this.context = context;
    }

    @Override
    public final void a() {
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.start();
        final ActivityAction activityFunc = this.context.canvas;
        if (activityFunc != null) {
            activityFunc.invoke();
        } else {
            z4.b_2.g("activityFunc");
            throw null;
        }
    }
}
