package app.ending;

import picture.PictureManager;

public final class CloseDialogEndAction extends z4.c implements y4.a_2<Object> {
    public final PictureManager dm;
    public final CloseDialog closeDialog;

    public CloseDialogEndAction(final PictureManager dm, final CloseDialog closeDialog) {
        this.dm = dm;
        this.closeDialog = closeDialog;
    }

    /**
     * Runs when the close animation ends and finishes the animations of the dialog's target.
     */
    @Override
    public final void a() {
        this.dm.finishAnimations(this.closeDialog.targetId);
    }
}
