/*
 * End callback for CloseDialog's closing tween: it finishes the animations on the dialog's
 * targetId. targetId is read when the callback runs, not when it is built.
 */
package app.ending;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import picture.PictureManager;

public final class CloseDialogEndAction implements Function0<Object> {
    public final PictureManager dm;
    public final CloseDialog closeDialog;

    public CloseDialogEndAction(final PictureManager dm, final CloseDialog closeDialog) {
        this.dm = dm;
        this.closeDialog = closeDialog;
    }

    @Override
    public final Object invoke() {
        this.dm.finishAnimations(this.closeDialog.targetId);
        return Unit.INSTANCE;
    }
}
