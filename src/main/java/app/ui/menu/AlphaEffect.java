package app.ui.menu;

import animation.RectStep;
import kotlin.jvm.internal.Intrinsics;
import tween.Tween;
import functions.Callback;
import drawer.GxDrawer;
import layout.GxRect;
import picture.PictureManager;

public final class AlphaEffect implements GxDrawer {
    public long startId = -1;
    public long id = -1;
    public float alpha = 1.0F;

    @Override
    public final void onFrame(PictureManager dm) {
    }

    @Override
    public final void onEvent(PictureManager dm, long id, int eventType, float x, float y, int pointerId) {
    }

    /**
     * Animates picture id from startAlpha to alpha clamped to [0, 1]; for example, 1.4 animates to
     * 1.
     */
    public final void fadeTo(PictureManager dm, float alpha, float startAlpha, int duration, Callback<Object> callback) {
        Intrinsics.checkNotNullParameter(dm, "dm");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Tween anim = new Tween();
        float clamped = alpha;
        if (alpha < 0) {
            clamped = 0;
        } else if (alpha > 1) {
            clamped = 1;
        }

        // The alpha value is carried as the width of the rectangle.
        GxRect from = new GxRect(0, 0, startAlpha, 1);
        GxRect to = new GxRect(0, 0, clamped, 1);
        RectStep step = new RectStep();
        step.from = from;
        step.to = to;
        step.duration = duration;

        // A single step holds the whole fade, so the callback fires after duration.
        anim.steps.add(step);

        anim.setCallback(callback);
        dm.addAnimation(this.id, anim, true);
        // Stores the clamped alpha, which fadeToDefault uses as startAlpha when bit 4 is set.
        this.alpha = clamped;
    }

    // Replaces the arguments whose bits are set in mask with their defaults.
    public static void fadeToDefault(AlphaEffect effect, PictureManager dm, float alpha, float startAlpha, int duration, int mask) {
        if ((mask & 4) != 0) {
            startAlpha = effect.alpha;
        }

        if ((mask & 8) != 0) {
            duration = 1000;
        }

        // There is no callback argument, so without bit 16 the no-op callback is passed too.
        Callback<Object> callback = NoOpCallback.INSTANCE;
        if ((mask & 16) != 0) {
            callback = NoOpCallback.INSTANCE;
        }

        effect.fadeTo(dm, alpha, startAlpha, duration, callback);
    }
}
