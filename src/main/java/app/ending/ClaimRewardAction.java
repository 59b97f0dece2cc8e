/*
 * Reward action for BossConfirmDialog's ad button. It applies the same reset as the plain confirm
 * with five times the jewels, then saves and calls onComplete.
 */
package app.ending;

import ending.GameState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClaimRewardAction implements Function0<Object> {
    public final Function0<Object> onComplete;

    public ClaimRewardAction(final SetPendingBattleRefreshAction onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        final long stage = GameState.stage;
        // Example: stage 3 gives 1000 * 5 = 5000 jewels.
        GameState.jewel += (stage * 10L * stage + 10) * 10L * 5;
        GameState.stage = 0;
        GameState.adTimes[0] = 5;
        GameState.adTimes[2] = 0;
        GameState.instance.save();
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
