package app.ending;

import picture.PictureManager;
import action.ActionScheduler;

public final class DelayedAdAction extends z4.c implements y4.a_2<Object> {
    public final TitleScene context;
    public final PictureManager dm;

    public DelayedAdAction(final TitleScene context, final PictureManager dm) {
        this.context = context;
        this.dm = dm;
    }

    @Override
    public final void a() {
        // Hands ContinueAfterAdAction to the scheduler for the title layout, so the ad service and
        // activity start later, not now.
        ActionScheduler.schedule(this.context.titleLayout, this.dm, 1000, new ContinueAfterAdAction(this.context), 10);
    }
}
