/*
 * Scheduled by DelayedAdAction. It starts the ad service when one is registered and then runs the
 * title scene's canvas action.
 */
package app.ending;

import ads.AdHolder;
import app.engine.ActivityAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import platform.AdService;

public final class ContinueAfterAdAction implements Function0<Object> {
    public final TitleScene context;

    public ContinueAfterAdAction(final TitleScene context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final AdService instance = AdHolder.adService;
        if (instance != null) instance.start();
        final ActivityAction activityFunc = this.context.canvas;
        if (activityFunc != null) {
            activityFunc.invoke();
        } else {
            // Throws when the scene's canvas is null, after the ad service has already been
            // started.
            Intrinsics.throwUninitializedPropertyAccessException("activityFunc");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
