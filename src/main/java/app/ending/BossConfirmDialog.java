/*
 * Handles the boss reset dialog. The close button only hides it. The plain confirm button turns
 * the current stage into jewels, resets the stage and two adTimes slots, saves, hides and calls
 * onConfirm. The ad button starts the rewarded ad flow, whose reward action ClaimRewardAction
 * applies the same reset with five times the jewels.
 */
package app.ending;

import ads.AdHolder;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import ending.GameState;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureManager;
import platform.AdService;
import tween.Tween;

public final class BossConfirmDialog {
    public TextEffect txtResult, txtResultAd;
    public ScaleEffect btnConfirm, btnX, btnConfirmAd;
    public long animationId;
    public boolean visible;

    public final void hide(final PictureManager dm) {
        // Returning early when already hidden keeps the closing tween from being queued twice.
        if (!visible) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        visible = false;
    }

    public final void handleClick(final PictureManager dm, final long n, final SetPendingBattleRefreshAction onConfirm) {
        final ScaleEffect btnX = this.btnX;
        if (btnX == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnX");
            throw null;
        }
        // Any id that is not the close button is checked against the confirm button and then the
        // ad button; an id matching none of the three returns without hiding.
        if (n != btnX.lastTick) {
            final ScaleEffect btnConfirm = this.btnConfirm;
            if (btnConfirm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
                throw null;
            }
            if (n == btnConfirm.lastTick) {
                final long stage = GameState.stage;
                // Example: stage 3 gives (3*10*3 + 10) * 10 = 1000 jewels, and stage 0 gives 100.
                GameState.jewel += (stage * 10L * stage + 10) * 10L;
                GameState.stage = 0;
                GameState.adTimes[0] = 5;
                // adTimes[2] is the counter that ConfirmDialogAction increments; it goes back to 0
                // on every boss reset.
                GameState.adTimes[2] = 0;
                // The state is saved before hide and onConfirm run.
                GameState.instance.save();
                this.hide(dm);
                onConfirm.invoke();
                return;
            }
            final ScaleEffect btnConfirmAd = this.btnConfirmAd;
            if (btnConfirmAd != null) {
                if (n != btnConfirmAd.lastTick) {
                    return;
                }
                // Watching the rewarded ad grants five times the jewels.
                final ClaimRewardAction reward = new ClaimRewardAction(onConfirm);
                // The LoadAdWithCallback built here is the first listener given to show, and the
                // LoadRewardedAdChain is the second.
                final LoadAdWithCallback withCallback = new LoadAdWithCallback(reward);
                final ShowRewardedAdEarnOnly earnOnly = new ShowRewardedAdEarnOnly(withCallback);
                final LoadRewardedAdChain chain = new LoadRewardedAdChain(earnOnly);
                final AdService instance = AdHolder.adService;
                // With no ad service registered, no ad is requested and the dialog just hides
                // below.
                if (instance != null) instance.show(withCallback, chain);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirmAd");
                throw null;
            }
        }
        // Reached for the close button and right after the ad request, so the dialog closes
        // without waiting for the ad's outcome.
        this.hide(dm);
    }
}
