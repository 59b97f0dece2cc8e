/*
 * Each builder call appends one TweenStep subclass that drives a single Picture field (factor,
 * opacity, rotation, bounds, visible), or that waits, restarts the list or hands back a callback;
 * builders return this, so calls chain and their order is the order of play. The frame loop owns
 * the stepping state here (index, current, startTime, callback) and calls start before apply.
 * DelayStep and RepeatStep keep their own counters across passes of the list, and MoveStep records
 * its start corner in start, so a Tween carries state from one run to the next.
 */
package tween;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import functions.Callback;
import picture.Picture;

/**
 * A list of steps run one after another on one picture (PictureManager.addAnimation; stepped by
 * GxSurfaceView's frame loop). Every builder appends one step; several names serve each role.
 */
public final class Tween {
    /**
     * Play order is append order; nothing here removes or reorders steps.
     */
    public final ArrayList<TweenStep> steps = new ArrayList<>();
    /** The same list as steps. */
    public final ArrayList<TweenStep> keyFrames = steps;
    /**
     * Nothing in this file writes index, current or startTime; they are the frame loop's stepping
     * state.
     */
    public int index;
    public TweenStep current;
    public long startTime;
    /** The callback the current step reported this frame; taken and run by the frame loop. */
    public Callback<Object> callback;

    /**
     * Returning this lets calls chain, e.g. fade(0, 1, 300).delay(500, -1).repeat(-1) plays a
     * fade, a wait and then starts over.
     */
    private Tween add(TweenStep step) {
        steps.add(step);
        return this;
    }

    // ---- scale (Picture.factor) ----
    public Tween scale(float from, float to, int duration) {
        // Sets Picture.factor, which scales the picture about its centre rather than resizing
        // bounds.
        return add(new ScaleStep(from, to, duration));
    }

    public Tween scaleTo(float from, float to, int duration) {
        return scale(from, to, duration);
    }

    public Tween addScale(float from, float to, int duration) {
        return scale(from, to, duration);
    }

    // ---- opacity ----
    public Tween alpha(float from, float to, int duration) {
        return add(new AlphaStep(from, to, duration));
    }

    public Tween alphaTo(float from, float to, int duration) {
        return alpha(from, to, duration);
    }

    public Tween fade(float from, float to, int duration) {
        return alpha(from, to, duration);
    }

    // ---- rotation (degrees) ----
    public Tween rotate(float from, float to, int duration) {
        // Angles are degrees and are interpolated as given, so rotate(0, 720, d) turns twice.
        return add(new RotateStep(from, to, duration));
    }

    // ---- move the top-left corner to (x, y) ----
    public Tween moveTo(float x, float y, int duration) {
        // Absolute target, but the path still starts from the corner recorded when the step
        // begins, not from a fixed point.
        return add(new MoveStep(x, y, false, duration));
    }

    public Tween addMove(float x, float y, int duration) {
        return moveTo(x, y, duration);
    }

    public Tween translateTo(float x, float y, int duration) {
        return moveTo(x, y, duration);
    }

    // ---- move by (dx, dy) from where the step starts ----
    public Tween translateBy(float dx, float dy, int duration) {
        // Target is the start corner plus (dx, dy): a picture at left 40 with translateBy(10, 0,
        // 200) is at 45 when progress is 0.5 and ends at 50.
        return add(new MoveStep(dx, dy, true, duration));
    }

    // ---- show / hide ----
    public Tween visible(boolean visible) {
        return add(new VisibleStep(visible));
    }

    public Tween setVisible(boolean visible) {
        return visible(visible);
    }

    public Tween setRepeat(boolean visible) {
        return visible(visible);
    }

    public Tween setYoyo(boolean visible) {
        return visible(visible);
    }

    // ---- wait ----
    /**
     * Waits duration ms. once -1: on every pass; 0 or more: only on the first pass, so a repeat
     * skips it (an opening delay before a loop).
     */
    public Tween delay(int duration, int once) {
        // Any once of 0 or more gives the same result; only the sign matters. With delay(500, 0)
        // the first pass waits 500 ms and each later pass waits 0 ms.
        return add(new DelayStep(duration, once >= 0));
    }

    public Tween setLoop(int duration, int once) {
        return delay(duration, once);
    }

    public Tween start(int duration, int once) {
        return delay(duration, once);
    }

    public Tween setFrames(int duration, int once) {
        return delay(duration, once);
    }

    // ---- repeat from the first step ----
    /** count -1 repeats for ever; n repeats n more times. */
    public Tween repeat(int count) {
        // repeat(2) plays the list three times: remaining goes 2, 1, 0, then the tween moves past
        // this step.
        return add(new RepeatStep(count));
    }

    public Tween loop(int count) {
        return repeat(count);
    }

    public Tween setDelay(int count) {
        return repeat(count);
    }

    // ---- callback ----
    public Tween call(Callback<Object> callback) {
        return add(new CallbackStep(callback));
    }

    public Tween setCallback(Callback<Object> callback) {
        return call(callback);
    }

    public Tween onEnd(Callback<Object> callback) {
        return call(callback);
    }

    public Tween setOnEnd(final Function0<?> action) {
        // The method reference adapts a Kotlin Function0 to Callback and drops its return value.
        return call(action::invoke);
    }

    static final class ScaleStep extends TweenStep {
        final float from;
        final float to;

        ScaleStep(float from, float to, int duration) {
            this.from = from;
            this.to = to;
            this.duration = duration;
        }

        @Override
        public void apply(Picture picture, float progress) {
            // Because lerp clamps progress, a frame that lands past 1 still sets factor exactly to
            // the target.
            picture.factor = lerp(from, to, progress);
        }
    }

    static final class AlphaStep extends TweenStep {
        final float from;
        final float to;

        AlphaStep(float from, float to, int duration) {
            this.from = from;
            this.to = to;
            this.duration = duration;
        }

        @Override
        public void apply(Picture picture, float progress) {
            picture.opacity = lerp(from, to, progress);
        }
    }

    static final class RotateStep extends TweenStep {
        final float from;
        final float to;

        RotateStep(float from, float to, int duration) {
            this.from = from;
            this.to = to;
            this.duration = duration;
        }

        @Override
        public void apply(Picture picture, float progress) {
            picture.rotation = lerp(from, to, progress);
        }
    }

    static final class MoveStep extends TweenStep {
        final float x;
        final float y;
        final boolean relative;
        /**
         * Written by start; relative targets are measured from these values too, not from the
         * position at build time.
         */
        float startX;
        float startY;

        MoveStep(float x, float y, boolean relative, int duration) {
            this.x = x;
            this.y = y;
            this.relative = relative;
            this.duration = duration;
        }

        @Override
        public void start(Picture picture) {
            // Read when the step begins, so a move from (0, 0) with moveTo(100, 50) is at (50, 25)
            // at progress 0.5.
            startX = picture.bounds.left;
            startY = picture.bounds.top;
        }

        @Override
        public void apply(Picture picture, float progress) {
            float toX = relative ? startX + x : x;
            float toY = relative ? startY + y : y;
            picture.bounds.moveTo(lerp(startX, toX, progress), lerp(startY, toY, progress));
        }
    }

    static final class VisibleStep extends TweenStep {
        final boolean visible;

        VisibleStep(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void apply(Picture picture, float progress) {
            // The duration stays 0, so progress is 1 at once and the change takes effect in a
            // single frame.
            picture.visible = visible;
        }
    }

    static final class DelayStep extends TweenStep {
        final int wait;
        final boolean once;
        /**
         * Kept across passes because the same step object is reused each time the list restarts.
         */
        boolean done;

        DelayStep(int wait, boolean once) {
            this.wait = wait;
            this.once = once;
            this.duration = wait;
        }

        @Override
        public void start(Picture picture) {
            // On the first start done is false, so the full wait applies; afterwards a once-delay
            // has duration 0 and is passed at once.
            duration = once && done ? 0 : wait;
            done = true;
        }

        @Override
        public void apply(Picture picture, float progress) {
        }
    }

    static final class RepeatStep extends TweenStep {
        int remaining;

        RepeatStep(int count) {
            this.remaining = count;
        }

        @Override
        public void apply(Picture picture, float progress) {
        }

        @Override
        public boolean shouldRestart() {
            // A negative count never changes, so the list restarts on every pass.
            if (remaining < 0) {
                return true;
            }
            if (remaining > 0) {
                remaining--;
                return true;
            }
            return false;
        }
    }

    static final class CallbackStep extends TweenStep {
        final Callback<Object> callback;

        CallbackStep(Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void apply(Picture picture, float progress) {
        }

        @Override
        public Callback<Object> getCallback() {
            return callback;
        }
    }
}
