package app.ending;

/**
 * Shared do-nothing action, passed to the ad load in LoadRewardedAdAction.
 */
public final class NoOpFailAction extends z4.c implements y4.a_2<Object> {
    public static final NoOpFailAction INSTANCE;

    static {
        INSTANCE = new NoOpFailAction();
    }

    @Override
    public final void a() {
    }
}
