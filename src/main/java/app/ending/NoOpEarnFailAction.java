package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and returns Unit. Its shared INSTANCE is the failure listener in
 * LoadRewardedAdChain and ShowRewardedAdEarnOnly.
 */
public final class NoOpEarnFailAction implements Function0<Object> {
    public static final NoOpEarnFailAction INSTANCE;

    static {
        INSTANCE = new NoOpEarnFailAction();
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
