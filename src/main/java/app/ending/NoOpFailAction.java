package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and returns Unit. LoadRewardedAdAction passes its shared INSTANCE as
 * the second load callback.
 */
public final class NoOpFailAction implements Function0<Object> {
    public static final NoOpFailAction INSTANCE;

    static {
        INSTANCE = new NoOpFailAction();
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
