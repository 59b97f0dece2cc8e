package anim;

import tween.Tween;

/** One running tween: (picture id, tween). PictureManager.animations holds these. */
public final class Animation {
    public final Long target;
    public final Tween tween;

    public Animation(Long target, Tween tween) {
        this.target = target;
        this.tween = tween;
    }
}
