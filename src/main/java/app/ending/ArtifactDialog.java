/*
 * Runs a dialog about artifacts. handleClick compares the clicked picture id with each button's
 * lastTick. The close button finishes the animations on iconEffectId and then hides the dialog.
 * The confirm button either returns "leak" while GameState.artifactCandidate is 0, or fills and
 * opens the linked ConfirmResetDialog and then hides this one. hide queues a non-repeating scale
 * tween on animationId and clears visible, so calling it again does nothing until visible is set
 * once more.
 */
package app.ending;

import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import ending.GameState;
import kotlin.jvm.internal.Intrinsics;
import localization.Strings;
import picture.PictureManager;
import tween.Tween;

public final class ArtifactDialog {
    public TextEffect txtEffect;
    public ScaleEffect btnConfirm, btnX;
    public ConfirmResetDialog artifactConfirmDialog;
    /**
     * Both are picture ids handed to PictureManager: iconEffectId for finishAnimations and
     * animationId for the closing tween.
     */
    public long iconEffectId, animationId;
    public boolean visible;

    public final void hide(final PictureManager dm) {
        // Returning early when already hidden keeps a second call from queuing another closing
        // tween.
        if (!visible) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        visible = false;
    }

    /**
     * Returns "" in every case except "leak"; a clicked id that matches neither button returns ""
     * without hiding the dialog.
     */
    public final String handleClick(final PictureManager dm, final long n) {
        final ScaleEffect btnX = this.btnX;
        if (btnX == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnX");
            throw null;
        }
        if (n == btnX.lastTick) {
            // Ends the icon effect's spin before this dialog closes below.
            dm.finishAnimations(iconEffectId);
        } else {
            final ScaleEffect btnConfirm = this.btnConfirm;
            if (btnConfirm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
                throw null;
            }
            if (n == btnConfirm.lastTick) {
                // "leak" is returned before hide is reached, so the dialog stays on screen in this
                // case.
                if (GameState.artifactCandidate == 0) {
                    return "leak";
                }
                final ConfirmResetDialog artifactConfirmDialog = this.artifactConfirmDialog;
                if (artifactConfirmDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("artifactConfirmDialog");
                    throw null;
                }
                // An already open confirm dialog is left alone, so its opening tween is not
                // restarted; this dialog still hides below.
                if (!artifactConfirmDialog.visible) {
                    // Example: artifact 2 and artifactCandidate 3 replace "%s1" with "2" and "%s2"
                    // with "5", the total after the candidate is added.
                    final String text = Strings.get("artifact_effect2").replace("%s1", String.valueOf(GameState.artifact)).replace("%s2", String.valueOf(GameState.artifact + GameState.artifactCandidate));
                    final TextEffect txtResult = artifactConfirmDialog.textResult;
                    if (txtResult != null) {
                        TextEffect.setText(txtResult, dm, text, 0.0f, 0, 0, 124);
                        // These are the same tween steps as RewardPanel.show: a zero-length first
                        // step, then a 600 step from 0.5 to 1.0.
                        final Tween tween = new Tween();
                        tween.scaleTo(0.5f, 0.5f, 0);
                        tween.setRepeat(true);
                        tween.scaleTo(0.5f, 1.0f, 600);
                        dm.addAnimation(artifactConfirmDialog.animationId, tween, true);
                        // Setting visible here lets ConfirmResetDialog.hide play its closing tween
                        // later.
                        artifactConfirmDialog.visible = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("txtResult");
                        throw null;
                    }
                }
            } else {
                return "";
            }
        }
        // Reached after the close button and after a confirm with a non-zero candidate.
        hide(dm);
        return "";
    }
}
