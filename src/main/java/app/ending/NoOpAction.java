package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and returns Unit. LoadAdWithCallback passes its shared INSTANCE as
 * the second load callback.
 */
public final class NoOpAction implements Function0<Object> {
    public static final NoOpAction INSTANCE;

    static {
        INSTANCE = new NoOpAction();
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
