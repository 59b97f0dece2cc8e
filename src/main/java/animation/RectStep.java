package animation;

import layout.GxRect;
import picture.Picture;
import tween.TweenStep;

/** Animates a picture's clipInput (the shown part, fractions 0..1) from one rectangle to another. */
public final class RectStep extends TweenStep {
    public GxRect from = new GxRect();
    public GxRect to = new GxRect();

    @Override
    public void apply(Picture picture, float progress) {
        picture.clipInput = new GxRect(lerp(from.left, to.left, progress), lerp(from.top, to.top, progress),
                lerp(from.right, to.right, progress), lerp(from.bottom, to.bottom, progress));
    }
}
