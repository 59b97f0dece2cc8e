package app.engine2;

import y4.a_2;

/**
 * Default for onInitDone; it does nothing until showRewardedAd replaces it.
 */
public final class DefaultInitCallback extends z4.c implements a_2<Object> {
    public static final DefaultInitCallback instance = new DefaultInitCallback();

    @Override
    public final void a() {

    }
}
