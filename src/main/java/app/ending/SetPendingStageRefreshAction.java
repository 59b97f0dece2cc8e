/*
 * Sets its GameScreen owner's pendingStageRefresh flag when invoked, returning Unit as a Kotlin
 * no-argument function must.
 */
package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetPendingStageRefreshAction implements Function0<Object> {
    public final GameScreen owner;

    public SetPendingStageRefreshAction(final GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only sets the flag; nothing here clears it.
        this.owner.pendingStageRefresh = true;
        return Unit.INSTANCE;
    }
}
