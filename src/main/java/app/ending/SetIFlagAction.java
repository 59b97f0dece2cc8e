package app.ending;

public final class SetIFlagAction extends z4.c implements y4.a_2<Object> {
    public final GameScreen owner;

    public SetIFlagAction(final GameScreen owner) {
        this.owner = owner;
    }

    /**
     * Only raises pendingStageRefresh on the owner; nothing else runs here.
     */
    @Override
    public final void a() {
        this.owner.pendingStageRefresh = true;
    }
}
