package tween;

import functions.Callback;
import picture.Picture;

/**
 * One step of a Tween. The frame loop calls start when the step begins and then apply each frame
 * with progress = elapsed / duration (not clamped; 1 at once for duration 0) until progress
 * reaches 1.
 */
public abstract class TweenStep {
    public int duration;

    public void start(Picture picture) {
    }

    public abstract void apply(Picture picture, float progress);

    /** Same as apply (PictureManager.finishAnimations ends a step with it). */
    public final void onUpdate(Picture picture, float progress) {
        apply(picture, progress);
    }

    /** The callback this step hands the frame loop each frame it runs; null for none. */
    public Callback<Object> getCallback() {
        return null;
    }

    /** True when the tween goes back to its first step instead of moving past this one. */
    public boolean shouldRestart() {
        return false;
    }

    protected static float clamp(float progress) {
        return progress < 0.0F ? 0.0F : (progress > 1.0F ? 1.0F : progress);
    }

    protected static float lerp(float from, float to, float progress) {
        return from + (to - from) * clamp(progress);
    }
}
