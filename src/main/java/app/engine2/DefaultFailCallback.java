package app.engine2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Default for onShowFail; a failed show before showRewardedAd goes unreported.
 */
public final class DefaultFailCallback implements Function0<Object> {
    public static final DefaultFailCallback instance = new DefaultFailCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
