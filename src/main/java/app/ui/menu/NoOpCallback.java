package app.ui.menu;

import functions.Callback;

/**
 * A shared callback that does nothing; fadeToDefault passes it, with bit 16 or without.
 */
public final class NoOpCallback implements Callback<Object> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void invoke() {
    }
}
