package action;

import functions.Callback;

/** The callback of an animation whose end needs nothing done (BattleScreen's stage flash). */
public final class CompletionHandler implements Callback<Object> {
    public static final CompletionHandler INSTANCE = new CompletionHandler();

    @Override
    public void invoke() {
    }
}
