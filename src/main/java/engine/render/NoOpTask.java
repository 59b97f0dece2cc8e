package engine.render;

import functions.Callback;

/**
 * 아무 동작도 하지 않는 Callback.
 */
public final class NoOpTask implements Callback<Object> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final void invoke() {
    }
}
