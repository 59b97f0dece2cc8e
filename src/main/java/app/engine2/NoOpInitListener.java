package app.engine2;

/**
 * Queued during banner setup; the banner request does not wait on it.
 */
public final class NoOpInitListener implements e2.b_2 {
    @Override
    public final void a(e2.a_2 status) {
        // Initialization of ads is done, do nothing
    }
}
