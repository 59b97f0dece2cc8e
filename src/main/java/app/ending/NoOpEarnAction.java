package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and returns Unit. LoadRewardedAdAction passes its shared INSTANCE as
 * the third load callback.
 */
public final class NoOpEarnAction implements Function0<Object> {
    public static final NoOpEarnAction INSTANCE;

    static {
        INSTANCE = new NoOpEarnAction();
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
