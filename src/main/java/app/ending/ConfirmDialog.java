/*
 * Confirms a jump to stageIndex behind a rewarded ad. The close button hides the dialog. The
 * confirm button asks the ad service to show an ad, with ConfirmDialogAction wrapped in
 * LoadAdWithCallback as the first listener and LoadRewardedAdChain as the second. Confirming does
 * not hide the dialog here; ConfirmDialogAction hides it after applying the stage.
 */
package app.ending;

import ads.AdHolder;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureManager;
import platform.AdService;
import tween.Tween;

public final class ConfirmDialog {
    public TextEffect txtResult;
    public ScaleEffect btnConfirm, btnX;
    public long animationId;
    public boolean visible;
    /**
     * Copied into GameState.stage by ConfirmDialogAction, so it must be set before the dialog is
     * confirmed.
     */
    public int stageIndex;

    public final void hide(final PictureManager dm) {
        // Throws on a null dm before the visible check.
        Intrinsics.checkNotNullParameter(dm, "dm");
        if (!visible) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        visible = false;
    }

    public final void handleClick(final PictureManager dm, final long n, final SetPendingStageRefreshAction onConfirm) {
        final ScaleEffect btnX = this.btnX;
        if (btnX == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnX");
            throw null;
        }
        if (n == btnX.lastTick) {
            this.hide(dm);
        } else {
            final ScaleEffect btnConfirm = this.btnConfirm;
            if (btnConfirm != null) {
                if (n == btnConfirm.lastTick) {
                    // The stage change is applied only after the rewarded ad has been watched.
                    final ConfirmDialogAction confirm = new ConfirmDialogAction(this, onConfirm, dm);
                    final LoadAdWithCallback withCallback = new LoadAdWithCallback(confirm);
                    final ShowRewardedAdEarnOnly earnOnly = new ShowRewardedAdEarnOnly(withCallback);
                    final LoadRewardedAdChain chain = new LoadRewardedAdChain(earnOnly);
                    final AdService instance = AdHolder.adService;
                    // With no ad service registered, nothing happens and the dialog stays open.
                    if (instance != null) instance.show(withCallback, chain);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
                throw null;
            }
        }
    }
}
