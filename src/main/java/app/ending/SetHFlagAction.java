package app.ending;

public final class SetHFlagAction extends z4.c implements y4.a_2<Object> {
    public final GameScreen owner;

    public SetHFlagAction(final GameScreen owner) {
        this.owner = owner;
    }

    /**
     * Only raises pendingBattleRefresh on the owner; nothing else runs here.
     */
    @Override
    public final void a() {
        this.owner.pendingBattleRefresh = true;
    }
}
