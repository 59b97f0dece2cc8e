package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that only sets owner.pendingOpen to true, leaving any follow-up to code that reads the
 * flag.
 */
public final class SetPendingOpenAction implements Function0<Object> {
    public final GameScreen owner;

    public SetPendingOpenAction(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.pendingOpen = true;
        return Unit.INSTANCE;
    }
}
