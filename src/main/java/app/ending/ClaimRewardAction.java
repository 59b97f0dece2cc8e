package app.ending;

import ending.GameState;

public final class ClaimRewardAction extends z4.c implements y4.a_2<Object> {
    public final y4.a_2<Object> onComplete;

    public ClaimRewardAction(final SetHFlagAction onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void a() {
        final GameState instance = GameState.instance;
        final long stage = GameState.stage;
        // Five times the plain claim: stage 3 gives (3*10*3+10)*10*5 = 5000 jewels.
        GameState.jewel += (stage * 10L * stage + 10) * 10L * 5;
        GameState.stage = 0;
        GameState.adTimes[0] = 5;
        GameState.adTimes[2] = 0;
        instance.save();
        this.onComplete.a();
    }
}
