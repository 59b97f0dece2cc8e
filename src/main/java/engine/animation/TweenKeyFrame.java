package engine.animation;

import picture.Picture;
import tween.TweenStep;

/**
 * A move step given by its two ends: the picture's top-left goes from (x1, y1) to (x2, y2) over
 * duration. kind 0: the ends are positions; any other kind: offsets from where the step starts.
 */
public final class TweenKeyFrame extends TweenStep {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public int kind;
    private float startX;
    private float startY;

    @Override
    public void start(Picture picture) {
        startX = kind == 0 ? 0.0F : picture.bounds.left;
        startY = kind == 0 ? 0.0F : picture.bounds.top;
    }

    @Override
    public void apply(Picture picture, float progress) {
        picture.bounds.moveTo(startX + lerp(x1, x2, progress), startY + lerp(y1, y2, progress));
    }
}
