package app.engine2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Default for onEarn; it does nothing until showRewardedAd replaces it.
 */
public final class DefaultEarnCallback implements Function0<Object> {
    public static final DefaultEarnCallback instance = new DefaultEarnCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
