package action;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import anim.Animation;
import functions.Callback;
import picture.PictureManager;
import tween.Tween;

/**
 * Runs an action after a delay on the frame clock, as a tween on its own picture (pictureId; set
 * by the owner, read as handle from Kotlin). layer is the canvas that picture shows (-1: none).
 */
public final class ActionScheduler {
    public int state;
    public long layer = -1L;
    public long pictureId = -1L;

    public long getHandle() {
        return pictureId;
    }

    public void setHandle(long handle) {
        pictureId = handle;
    }

    /** Runs action ms milliseconds from now, replacing what was scheduled on the picture. */
    public void start(PictureManager pm, int ms, Callback<Object> action) {
        Tween tween = new Tween();
        tween.delay(ms, -1);
        tween.call(action);
        pm.addAnimation(pictureId, tween, true);
    }

    /**
     * start for Java callers of the Kotlin default-argument form; mask marks the arguments left at
     * their defaults, and every call gives them all.
     */
    public static void schedule(ActionScheduler scheduler, PictureManager pm, int ms, Function0<?> action, int mask) {
        scheduler.start(pm, ms, action::invoke);
    }

    public static void startAnim$default(ActionScheduler scheduler, PictureManager pm, int ms, Callback<Object> action, int mask) {
        scheduler.start(pm, ms, action);
    }

    /** Drops what runs on picture id; finish first ends the current step (PictureManager.finishAnimations). */
    public void stop(long id, PictureManager pm, boolean finish) {
        if (!pm.pictures.containsKey(id)) {
            return;
        }
        if (finish) {
            pm.finishAnimations(id);
        }
        ArrayList<Animation> animations = pm.animations;
        for (int i = animations.size() - 1; i >= 0; i--) {
            if (animations.get(i).target == id) {
                animations.remove(i);
            }
        }
    }
}
