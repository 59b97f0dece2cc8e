package app.engine2;

import y4.a_2;

/**
 * Default for onInitFail; a failed show before showRewardedAd goes unreported.
 */
public final class DefaultFailCallback extends z4.c implements a_2<Object> {
    public static final DefaultFailCallback instance = new DefaultFailCallback();

    @Override
    public final void a() {

    }
}
