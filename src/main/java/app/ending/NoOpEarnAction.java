package app.ending;

/**
 * Shared do-nothing action, passed to the ad load in LoadRewardedAdAction.
 */
public final class NoOpEarnAction extends z4.c implements y4.a_2<Object> {
    public static final NoOpEarnAction INSTANCE;

    static {
        INSTANCE = new NoOpEarnAction();
    }

    @Override
    public final void a() {
    }
}
