package app.scene;

import app.ui.menu.TextEffect;
import functions.Callback;
import picture.PictureManager;

/**
 * Callback that marks the picture with textStyle.id as updated on the stored manager, and does
 * nothing else.
 */
public final class TextEditAction implements Callback<Object> {
    public final PictureManager textLayout;
    public final TextEffect textStyle;

    @Override
    public void invoke() {
        textLayout.markUpdated(textStyle.id);
    }

    public TextEditAction(PictureManager pictureManager, TextEffect textEffect) {
        this.textLayout = pictureManager;
        this.textStyle = textEffect;
    }
}
