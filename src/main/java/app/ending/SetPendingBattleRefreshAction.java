package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that only sets owner.pendingBattleRefresh to true. BossConfirmDialog and
 * ClaimRewardAction call it after their reset has been saved.
 */
public final class SetPendingBattleRefreshAction implements Function0<Object> {
    public final GameScreen owner;

    public SetPendingBattleRefreshAction(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.pendingBattleRefresh = true;
        return Unit.INSTANCE;
    }
}
