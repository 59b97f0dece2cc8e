package app.engine2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Default for onInitDone; it does nothing until showRewardedAd replaces it.
 */
public final class DefaultInitCallback implements Function0<Object> {
    public static final DefaultInitCallback instance = new DefaultInitCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
