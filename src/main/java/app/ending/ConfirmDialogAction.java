/*
 * Runs as the onComplete of the LoadAdWithCallback built by ConfirmDialog. It counts the use in
 * adTimes[2], moves GameState.stage to the dialog's stageIndex, saves, calls onConfirm and only
 * then hides the dialog.
 */
package app.ending;

import ending.GameState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import picture.PictureManager;

public final class ConfirmDialogAction implements Function0<Object> {
    public final ConfirmDialog dialog;
    public final Function0<Object> onConfirm;
    public final PictureManager dm;

    public ConfirmDialogAction(final ConfirmDialog dialog, final SetPendingStageRefreshAction onConfirm, final PictureManager dm) {
        this.dialog = dialog;
        this.onConfirm = onConfirm;
        this.dm = dm;
    }

    @Override
    public final Object invoke() {
        // This counter is reset to 0 by BossConfirmDialog and ClaimRewardAction.
        GameState.adTimes[2] = GameState.adTimes[2] + 1;
        GameState.stage = this.dialog.stageIndex;
        GameState.instance.save();
        this.onConfirm.invoke();
        this.dialog.hide(this.dm);
        return Unit.INSTANCE;
    }
}
