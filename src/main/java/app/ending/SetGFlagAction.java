package app.ending;

public final class SetGFlagAction extends z4.c implements y4.a_2<Object> {
    public final GameScreen owner;

    public SetGFlagAction(final GameScreen owner) {
        this.owner = owner;
    }

    /**
     * Only raises pendingOpen on the owner; nothing else runs here.
     */
    @Override
    public final void a() {
        this.owner.pendingOpen = true;
    }
}
