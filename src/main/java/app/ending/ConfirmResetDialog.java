/*
 * Second-step confirmation opened by ArtifactDialog. handleClick hides the dialog first and
 * returns "reset" only for the confirm button. Cancel hides it and returns "". Any other id
 * returns "" and changes nothing.
 */
package app.ending;

import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureManager;
import tween.Tween;

public final class ConfirmResetDialog {
    /**
     * ArtifactDialog fills and animates this text before setting visible.
     */
    public TextEffect textResult;
    public ScaleEffect btnConfirm, btnCancel;
    public long animationId;
    public boolean visible;

    public final void hide(final PictureManager dm) {
        if (!visible) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        visible = false;
    }

    /**
     * visible is not checked here; only hide checks it.
     */
    public final String handleClick(final PictureManager dm, final long n) {
        final ScaleEffect btnCancel = this.btnCancel;
        if (btnCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        if (n == btnCancel.lastTick) {
            hide(dm);
        } else {
            final ScaleEffect btnConfirm = this.btnConfirm;
            if (btnConfirm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
                throw null;
            }
            if (n == btnConfirm.lastTick) {
                hide(dm);
                return "reset";
            }
        }
        return "";
    }
}
