package world;

import functions.Callback;
import picture.PictureManager;

/** Ends a flying coin: its picture is removed once the coin reaches the counter. */
public final class RemovePictureAction implements Callback<Object> {
    public final PictureManager pm;
    public final long pictureId;

    public RemovePictureAction(PictureManager pm, long pictureId) {
        this.pm = pm;
        this.pictureId = pictureId;
    }

    @Override
    public void invoke() {
        pm.unload(pictureId);
    }
}
