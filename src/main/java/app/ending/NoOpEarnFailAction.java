package app.ending;

/**
 * Shared do-nothing action for ad callbacks whose outcome is ignored.
 */
public final class NoOpEarnFailAction extends z4.c implements y4.a_2<Object> {
    public static final NoOpEarnFailAction INSTANCE;

    static {
        INSTANCE = new NoOpEarnFailAction();
    }

    @Override
    public final void a() {
    }
}
