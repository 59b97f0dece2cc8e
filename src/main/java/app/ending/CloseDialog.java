/*
 * Closes a dialog only when its close button is tapped while visible. It queues a non-repeating
 * scale tween on animationId, with CloseDialogEndAction as the end callback, which finishes the
 * animations on targetId. visible is cleared at once, so a second tap during the tween queues
 * nothing.
 */
package app.ending;

import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureManager;
import tween.Tween;

public final class CloseDialog {
    public TextEffect txtDescription;
    public ScaleEffect btnX;
    public long targetId, animationId;
    public boolean visible;

    public final void handleClick(final PictureManager dm, final long n) {
        final ScaleEffect btnX = this.btnX;
        if (btnX == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnX");
            throw null;
        }
        if (n == btnX.lastTick && visible) {
            final Tween tween = new Tween();
            tween.scaleTo(1.0f, 0.5f, 400);
            tween.setRepeat(false);
            tween.setOnEnd(new CloseDialogEndAction(dm, this));
            dm.addAnimation(animationId, tween, true);
            visible = false;
        }
    }
}
