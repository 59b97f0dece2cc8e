/*
 * Defers ContinueAfterAdAction: rather than running it now, it passes it to
 * ActionScheduler.schedule along with the title scene's titleLayout and dm.
 */
package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import picture.PictureManager;
import action.ActionScheduler;

public final class DelayedAdAction implements Function0<Object> {
    public final TitleScene context;
    public final PictureManager dm;

    public DelayedAdAction(final TitleScene context, final PictureManager dm) {
        this.context = context;
        this.dm = dm;
    }

    @Override
    public final Object invoke() {
        ActionScheduler.schedule(this.context.titleLayout, this.dm, 1000, new ContinueAfterAdAction(this.context), 10);
        return Unit.INSTANCE;
    }
}
