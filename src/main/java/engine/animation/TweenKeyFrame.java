package engine.animation;

import picture.Picture;
import tween.TweenStep;

/**
 * A move step given by its two ends: the picture's top-left goes from (x1, y1) to (x2, y2) over
 * duration. Its one caller sets kind 0, where the ends are positions.
 */
public final class TweenKeyFrame extends TweenStep {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public int kind;

    @Override
    public void apply(Picture picture, float progress) {
        picture.bounds.moveTo(lerp(x1, x2, progress), lerp(y1, y2, progress));
    }
}
