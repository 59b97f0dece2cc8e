/*
 * Offers a stored coin reward. show opens the panel with a pop-in tween only when
 * GameState.lastTime and rewardAmount are both non-zero; otherwise it just stamps lastTime.
 * handleClick pays rewardAmount directly, or five times it through the rewarded ad flow. In both
 * cases it resets lastTime, saves and hides. The animating flag plays the part other dialogs give
 * to visible: show sets it and hide clears it.
 */
package app.ending;

import ads.AdHolder;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import ending.GameState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import picture.PictureManager;
import platform.AdService;
import tween.Tween;

public final class RewardPanel {
    public TextEffect txtResult;
    public ScaleEffect btnConfirm, btnConfirmAd;
    public long animationId;
    public boolean animating;
    /**
     * Example: a rewardAmount of 40 pays 40 coins through the confirm button, or 200 through the
     * ad button.
     */
    public long rewardAmount;

    public final void hide(final PictureManager dm) {
        Intrinsics.checkNotNullParameter(dm, "dm");
        // Returning early when not shown keeps the closing tween from being queued twice.
        if (!animating) return;
        final Tween tween = new Tween();
        tween.scaleTo(1.0f, 0.5f, 400);
        tween.setRepeat(false);
        dm.addAnimation(animationId, tween, true);
        animating = false;
    }

    public final void handleClick(final PictureManager dm, final long n) {
        final ScaleEffect btnConfirm = this.btnConfirm;
        if (btnConfirm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnConfirm");
            throw null;
        }
        if (n == btnConfirm.lastTick) {
            GameState.coin += this.rewardAmount;
            // The fresh timestamp is the value show later tests against 0.
            GameState.lastTime = System.currentTimeMillis();
            GameState.instance.save();
            this.hide(dm);
        } else {
            final ScaleEffect btnConfirmAd = this.btnConfirmAd;
            if (btnConfirmAd != null) {
                if (n == btnConfirmAd.lastTick) {
                    // Grants five times the reward once the rewarded ad has been watched.
                    final class AdRewardAction implements Function0<Object> {
                        @Override
                        public final Object invoke() {
                            GameState.coin += RewardPanel.this.rewardAmount * 5L;
                            GameState.lastTime = System.currentTimeMillis();
                            GameState.instance.save();
                            RewardPanel.this.hide(dm);
                            return Unit.INSTANCE;
                        }
                    }
                    final AdRewardAction reward = new AdRewardAction();
                    // This is the same wiring as the dialogs: the wrapped reward is the first show
                    // listener and LoadRewardedAdChain the second.
                    final LoadAdWithCallback withCallback = new LoadAdWithCallback(reward);
                    final ShowRewardedAdEarnOnly earnOnly = new ShowRewardedAdEarnOnly(withCallback);
                    final LoadRewardedAdChain chain = new LoadRewardedAdChain(earnOnly);
                    final AdService instance = AdHolder.adService;
                    // With no ad service registered, nothing happens and the panel stays open.
                    if (instance != null) instance.show(withCallback, chain);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnConfirmAd");
                throw null;
            }
        }
    }

    public final void show(final PictureManager dm) {
        // An already open panel is not re-animated.
        if (animating) return;
        // The first call on a fresh state, with lastTime 0, opens nothing and only stamps the
        // time. A zero rewardAmount also restamps instead of opening.
        if (GameState.lastTime != 0L && this.rewardAmount != 0L) {
            final Tween tween = new Tween();
            // A zero-length first step sets the start value; the repeat flag is set before the 600
            // step from 0.5 to 1.0.
            tween.scaleTo(0.5f, 0.5f, 0);
            tween.setRepeat(true);
            tween.scaleTo(0.5f, 1.0f, 600);
            dm.addAnimation(this.animationId, tween, true);
            this.animating = true;
        } else {
            GameState.lastTime = System.currentTimeMillis();
            GameState.instance.save();
        }
    }
}
