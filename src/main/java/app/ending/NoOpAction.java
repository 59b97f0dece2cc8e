package app.ending;

/**
 * Shared do-nothing action, passed as the first callback of the follow-up ad load.
 */
public final class NoOpAction extends z4.c implements y4.a_2<Object> {
    public static final NoOpAction INSTANCE;

    static {
        INSTANCE = new NoOpAction();
    }

    @Override
    public final void a() {
    }
}
